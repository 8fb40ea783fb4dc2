/*
 * Kinds of step an Operation records. Jackson writes each one by its constant name.
 */
package by.torretra.report.dto.journal;

public enum OperationType {
    BUILD_DATA_SOURCE,
    CREATE_REPORT,
    CREATE_BODY,
    RESOLVE_CONTENT_DESCRIPTION,
    LOAD_DOCUMENT,
    MERGE_BODY,
    CREATE_DOCUMENT,
    PROCESS_VARIABLES,
    PROCESS_DOCUMENT,
    MERGE_HTML,
    PROCESS_PARAGRAPHS,
    PROCESS_TABLES,
    PROCESS_HEADER,
    PROCESS_FOOTER,
    ASYNC_THREAD_ERROR
}
