package by.torretra.report.exception.config;

// todo add error code language internationalization
public enum  ErrorCode {
    /**
     * ReportException defaults to ERR_MESSAGE_0; JournalNotFoundException uses ERR_MESSAGE_2.
     */
    ERR_MESSAGE_0,
    ERR_MESSAGE_1,
    ERR_MESSAGE_2,
    ERR_MESSAGE_3,
    ERR_MESSAGE_4
}
