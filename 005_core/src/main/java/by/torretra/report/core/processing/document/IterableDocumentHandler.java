/*
 * Specialises DocumentHandler for documents that can be iterated as pages. processDocument visits
 * every page of the loaded document in iteration order and passes each one to processPage with the
 * same merged body.
 */
package by.torretra.report.core.processing.document;

import by.torretra.report.core.body.Body;

import org.apache.poi.ooxml.POIXMLDocument;
import org.jetbrains.annotations.NotNull;

public abstract class IterableDocumentHandler<D extends POIXMLDocument & Iterable<P>, P, T> extends DocumentHandler<D, T> {

    protected IterableDocumentHandler(@NotNull final ReportContext context) {
        super(context);
    }

    @Override
    protected void processDocument(@NotNull final Body mergedBody) {
        for (P page : getDocument()) {
            processPage(page, mergedBody);
        }
    }

    protected abstract void processPage(@NotNull P page, @NotNull Body mergedBody);
}
