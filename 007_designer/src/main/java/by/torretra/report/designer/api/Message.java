/*
 * Names the error messages the designer API can report, each constant carrying the message
 * property key that getMessageKey returns.
 */
package by.torretra.report.designer.api;

public enum Message {

    CONTENT_TYPE_EXCEPTION("message.template.upload.content.type.exception"),
    EMPTY_BODY_EXCEPTION("message.empty.body.exception"),
    EMPTY_PARAMS_EXCEPTION("message.empty.params.exception"),
    INTERNAL_SERVER_ERROR("message.internal.server.error");

    private final String messageKey;

    Message(final String messageKey) {
        this.messageKey = messageKey;
    }

    public String getMessageKey() {
        return messageKey;
    }

}
