/*
 * Builds hyperlink URLs for recorded fields from the base hyperlink in a Body's settings,
 * appending query parameters after ? or & depending on whether the base already has a query.
 */
package by.torretra.report.core;

import by.torretra.report.core.body.Body;
import by.torretra.report.core.recording.RecordingField;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

public class UrlMaker {

    private static final String ACTION_URL_PARAMETER = "action=SHOW_URL&";

    public String makeUrl(@NotNull final Body body,
                          @NotNull final RecordingField fd) {
        String url = body.getSetting().getHyperlink();

        // Without field parameters the base link is returned untouched; otherwise "/report" with
        // "a=1" gives "/report?action=SHOW_URL&a=1", and "/report?x=2" gives
        // "/report?x=2&action=SHOW_URL&a=1".
        if(StringUtils.isBlank(fd.getUrlParams())) {
            return url;
        }

        if(url.contains("?")) {
            url = url + "&";
        } else {
            url = url + "?";
        }
        url = url + ACTION_URL_PARAMETER;
        url = url + fd.getUrlParams();
        return url;
    }

    /**
     * Устаревшая логика генерации URL.
     */
    @Deprecated
    public String makeUrlByLegacy(@NotNull final Body body,
                                  @NotNull final RecordingField fd,
                                  @NotNull final String placeholderName,
                                  final int row) {
        String url = body.getSetting().getHyperlink();
        if (url.contains("?")) {
            url = url + "&";
        } else {
            url = url + "?";
        }
        // The field id wins; without it the link carries the report id plus placeholder@rid@row
        // with the placeholder lowercased, so "Sum", rid 7 and row 3 give params=sum@7@3.
        if (fd.getId() != null) {
            url = url + "id=" + fd.getId();
        } else {
            url = url + "id=" + body.getSetting().getRepId() + "&params=" +
                    placeholderName.toLowerCase() + "@" + fd.getRid() + "@" +
                    row;
        }
        return url;
    }
}
