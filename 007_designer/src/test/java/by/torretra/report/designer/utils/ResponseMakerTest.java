/*
 * Checks the Content-Disposition header and body that ResponseMaker writes when a generated file
 * with a Cyrillic name is downloaded.
 */
package by.torretra.report.designer.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

class ResponseMakerTest {

    /**
     * The expected header in the extended filename* form: the charset, an empty language between
     * the two quotes, then the name with its docx extension as percent-encoded UTF-8.
     */
    private static final String ATTACHMENT = "attachment; filename*=UTF-8''"
            + "%D0%9E%D1%82%D1%87%D1%91%D1%82_%D0%B7%D0%B0_%D0%BC%D0%B0%D0%B9.docx";

    @Test
    void downloadToABrowserOutsideTheTwoEnginesIsAnAttachmentWithItsName() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addHeader("User-Agent", "Mozilla/5.0 (X11; Linux x86_64; rv:115.0) Gecko/20100101 Firefox/115.0");
        MockHttpServletResponse response = new MockHttpServletResponse();

        new ResponseMaker().sendDataInResponse(new byte[]{1, 2}, "Отчёт за май", response, request, "docx");

        assertEquals(ATTACHMENT, response.getHeader("Content-Disposition"));
    }

    @Test
    void downloadWithoutUserAgentIsSent() throws Exception {
        // No User-Agent header at all: the download must still be written, with the same header as
        // for the Firefox agent above.
        MockHttpServletResponse response = new MockHttpServletResponse();

        new ResponseMaker().sendDataInResponse(new byte[]{1, 2}, "Отчёт за май", response,
                new MockHttpServletRequest(), "docx");

        assertArrayEquals(new byte[]{1, 2}, response.getContentAsByteArray());
        assertEquals(ATTACHMENT, response.getHeader("Content-Disposition"));
    }
}
