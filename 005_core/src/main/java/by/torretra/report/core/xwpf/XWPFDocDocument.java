/*
 * Embeds a whole Word document inside another as its own package part. createDocDoc creates the
 * part in the host package, wraps it with the source document and links it from the host through a
 * relationship of the aFChunk type. When the host package is saved, commit writes the wrapped
 * document into that part.
 */
package by.torretra.report.core.xwpf;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.ooxml.POIXMLRelation;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.openxml4j.opc.PackagePartName;
import org.apache.poi.openxml4j.opc.PackagingURIHelper;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

/**
 * Initialize wrap doc and relationship
 */
public final class XWPFDocDocument extends POIXMLDocumentPart {
    private final XWPFDocument doc;
    private final String id;

    private XWPFDocDocument(PackagePart part, String id, XWPFDocument src) throws Exception {
        super(part);
        doc = src;
        this.id = id;
    }

    public static XWPFDocDocument createDocDoc(XWPFDocument document, String id, XWPFDocument src) throws Exception {
        final OPCPackage oPCPackage = document.getPackage();
        // For id "chunk1" the part name is "/word/chunk1.docx".
        final PackagePartName partName= PackagingURIHelper.createPartName("/word/"+id+".docx");

        final PackagePart part = oPCPackage.createPart(partName, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        XWPFDocDocument docDocument = new XWPFDocDocument(part, id, src);
        // getId returns the same id, so the relationship id equals the part's file stem and host
        // XML can refer to it.
        document.addRelation(docDocument.getId(), new XWPFDocRelation(), docDocument);

        return docDocument;
    }

    protected void commit() throws IOException {
        PackagePart part = getPackagePart();

        OutputStream out = part.getOutputStream();

        doc.write(out);
        out.close();
    }

    public XWPFDocument getDoc() {
        return doc;
    }

    public String getId() {
        return id;
    }

    private static final class XWPFDocRelation extends POIXMLRelation {
        private XWPFDocRelation() {
            // createDocDoc names the part itself, so the file-name pattern given here does not
            // decide the part name.
            super("application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "http://schemas.openxmlformats.org/officeDocument/2006/relationships/aFChunk",
                    "/word/htmlDoc#.docx");
        }
    }
}
