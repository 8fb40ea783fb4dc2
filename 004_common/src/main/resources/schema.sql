-- Store of the designer (SQLite), created at start when absent (spring.sql.init.mode=always).
-- Tables and columns are those the entities of 006_datamodel map; generated ids (IDENTITY)
-- are INTEGER PRIMARY KEY AUTOINCREMENT, UUIDs are kept as 16-byte BLOBs.

-- TemplateEntity, TemplateSimpleEntity, TemplateInfoEntity, old.Report
CREATE TABLE IF NOT EXISTS REPORTS (
    REP_ID      INTEGER PRIMARY KEY AUTOINCREMENT,
    REP_NAME    TEXT,
    T_SUBSYSTEM INTEGER,
    C_SUBSYSTEM INTEGER,
    DOCX        BLOB,
    EXCEL       BLOB,
    FJSON       TEXT
);

-- TemplateSql, old.ReportSql
CREATE TABLE IF NOT EXISTS REPORTS_SQL (
    ID          INTEGER PRIMARY KEY,
    REPORTS_ID  INTEGER,
    SQL_TEXT    TEXT,
    DESCRIPTION TEXT
);

-- TemplateParam (columns of old.ParamDescription)
CREATE TABLE IF NOT EXISTS TEMPLATE_PARAMS (
    ID            INTEGER PRIMARY KEY AUTOINCREMENT,
    NAME          TEXT,
    TYPE          INTEGER,
    ORACLE_TYPE   INTEGER,
    DESCRIPTION   TEXT,
    DEFAULT_VALUE TEXT
);

-- old.CubeTableEntity
CREATE TABLE IF NOT EXISTS CUBE_TABLES (
    RID         INTEGER PRIMARY KEY,
    ENTITY_NAME TEXT,
    TABLE_NAME  TEXT
);

-- old.CubeQueryFields
CREATE TABLE IF NOT EXISTS CUBE_QUERY_FIELDS (
    RID            INTEGER PRIMARY KEY,
    CUBE_QUERY_RID INTEGER NOT NULL,
    FORMULA        TEXT,
    TABLE_NAME     TEXT,
    COLUMN_NAME    TEXT,
    ROW_NUMBER     INTEGER,
    ID_RECORD      INTEGER,
    SUB_HEADER     TEXT
);

-- JournalEntity
CREATE TABLE IF NOT EXISTS RS_JOURNALS (
    BID                     BLOB PRIMARY KEY,
    CLIENT_IP               TEXT,
    ENDPOINT_URL            TEXT,
    ENDPOINT_START_TIME     TIMESTAMP,
    ENDPOINT_FINISH_TIME    TIMESTAMP,
    DATASOURCE              TEXT,
    REPORT_ID               INTEGER,
    REPORT_NAME             TEXT,
    REPORT_FILE_DESCRIPTION TEXT,
    REPORT_DATA             BLOB,
    DELETED                 BOOLEAN
);

-- OperationEntity
CREATE TABLE IF NOT EXISTS RS_OPERATIONS (
    ID         INTEGER PRIMARY KEY AUTOINCREMENT,
    TYPE       TEXT,
    INFO       TEXT,
    START_TIME TIMESTAMP,
    JOURNAL_ID BLOB REFERENCES RS_JOURNALS (BID)
);

-- MessageEntity
CREATE TABLE IF NOT EXISTS RS_MESSAGES (
    ID         INTEGER PRIMARY KEY AUTOINCREMENT,
    LANGUAGE   TEXT,
    VALUE      TEXT,
    JOURNAL_ID BLOB REFERENCES RS_JOURNALS (BID)
);

-- TelemetryEntity
CREATE TABLE IF NOT EXISTS RS_TELEMETRIES (
    ID              INTEGER PRIMARY KEY AUTOINCREMENT,
    START_DATE_TIME TIMESTAMP,
    JOURNAL_BID     BLOB
);

-- repsystem.TelemetryViewEntity: a telemetry row with its journal's error count and finish time
CREATE VIEW IF NOT EXISTS RS_TELEMETRIES_VIEW AS
SELECT t.ID                                            AS ID,
       t.JOURNAL_BID                                   AS JOURNAL_ID,
       t.START_DATE_TIME                               AS START_DATE_TIME,
       (SELECT COUNT(*) FROM RS_MESSAGES m WHERE m.JOURNAL_ID = t.JOURNAL_BID) AS ERROR_COUNT,
       EXISTS (SELECT 1 FROM RS_MESSAGES m WHERE m.JOURNAL_ID = t.JOURNAL_BID) AS IS_FAILED,
       j.ENDPOINT_FINISH_TIME                          AS FINISH_TIME
FROM RS_TELEMETRIES t
         LEFT JOIN RS_JOURNALS j ON j.BID = t.JOURNAL_BID;

CREATE TABLE IF NOT EXISTS RS_USERS (
    ID          INTEGER PRIMARY KEY AUTOINCREMENT,
    PROVIDER    TEXT,
    PROVIDER_ID TEXT,
    NAME        TEXT,
    PASSWORD    TEXT,
    EMAIL       TEXT,
    PICTURE     TEXT
);

CREATE TABLE IF NOT EXISTS RS_USER_SETTINGS (
    ID            INTEGER PRIMARY KEY AUTOINCREMENT,
    USER_ID       INTEGER,
    SUBSYSTEM_KEY TEXT,
    SETTINGS      TEXT
);
