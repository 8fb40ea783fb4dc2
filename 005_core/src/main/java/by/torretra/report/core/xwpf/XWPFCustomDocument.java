/*
 * Word document class whose three constructors each finish by installing a new drawing id manager
 * in place of the one set up by XWPFDocument, so later drawings take ids from the wider range.
 */
package by.torretra.report.core.xwpf;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import org.apache.poi.ooxml.util.IdentifierManager;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

public class XWPFCustomDocument extends XWPFDocument {
    public XWPFCustomDocument(OPCPackage pkg) throws IOException {
        super(pkg);
        _drawingIdManagerInit();
    }

    public XWPFCustomDocument(InputStream is) throws IOException {
        super(is);
        _drawingIdManagerInit();
    }
    public XWPFCustomDocument() {
        _drawingIdManagerInit();
    }

    // Replaces the parent's drawing id manager via reflection with one covering ids 1..4294967295
    private void _drawingIdManagerInit() {
        try {
            Field field = this.getClass().getSuperclass().getDeclaredField("drawingIdManager");
            // The field's previous accessibility is saved and restored after the assignment.
            boolean accessible = field.isAccessible();
            field.setAccessible(true);
            field.set(this, new IdentifierManager(1L, 4294967295L));
            field.setAccessible(accessible);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
