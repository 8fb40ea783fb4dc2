/*
 * Holds request path strings as nested constants, grouped by API family (UI version 1, external
 * versions 2 and 3, actuator) and then by resource. Each path joins a family prefix, a resource
 * root and a suffix, taken from the private segment constants at the top, so renaming one segment
 * moves every path built from it. Every value is a constant expression of string literals, so the
 * compiler inlines it into callers and it can appear in annotation attributes; other modules see a
 * change only after they are recompiled. Every class has a private constructor, so none is ever
 * instantiated.
 */
package by.torretra.report.dto;

public class Endpoint {
    /**
     * Each segment starts with a slash and has none at the end, so plain concatenation gives
     * well-formed paths, e.g. "/ui" + "/api" + "/v1".
     */
    private static final String API = "/api";
    private static final String JOURNAL = "/journal";
    private static final String LAZY = "/lazy";
    private static final String SYSTEM = "/system";
    private static final String SETTINGS = "/settings";
    private static final String TELEMETRY = "/telemetry";
    private static final String TEMPLATE = "/template";
    private static final String CONNECTION = "/connection";
    private static final String CONVERTER = "/converter";
    private static final String DATASET = "/dataset";
    private static final String FUNCTION = "/function";
    private static final String REPORT = "/report";
    private static final String APP = "/app";
    private static final String CHANGELOG = "/changelog";
    private static final String INFO = "/info";
    private static final String SESSION_TIMEOUT = "/session-timeout";
    private static final String BODY = "/body";
    private static final String BY_DATE = "/by-date";
    private static final String BY_DATE_TIME = "/by-date-time";
    private static final String BY_DATE_PERIOD = "/by-date-period";
    private static final String BY_DATE_TIME_PERIOD = "/by-date-time-period";
    /**
     * The braces stay in the string as written; nothing in this class fills them in.
     */
    private static final String JOURNAL_ID = "/{journalId}";
    /**
     * Shared by Connection and Dataset, which must write it as Endpoint.TEST because each declares
     * its own field named TEST.
     */
    private static final String TEST = "/test";

    private Endpoint() {
    }

    public static class UI {
        /**
         * Prefix that keeps the UI routes apart from the "/ext" routes of V2 and V3.
         */
        private static final String VERSION = "/ui";

        private UI() {
        }

        public static class V1 {
            /**
             * Qualified as Endpoint.UI.VERSION because this field's own name shadows the outer
             * one; an unqualified VERSION here would refer to itself and not compile. Resolves to
             * "/ui/api/v1".
             */
            private static final String VERSION = Endpoint.UI.VERSION + API + "/v1";

            private V1() {
            }

            public static class App {
                private static final String ROOT = V1.VERSION + APP;

                /**
                 * Example: "/ui/api/v1" + "/app" + "/changelog" gives "/ui/api/v1/app/changelog".
                 */
                public static final String RECEIVE_CHANGELOG = ROOT + CHANGELOG;
                public static final String RECEIVE_INFO = ROOT + INFO;
                public static final String RECEIVE_SESSION_TIMEOUT = ROOT + SESSION_TIMEOUT;

                private App() {
                }
            }

            public static class Journal {
                private static final String ROOT = V1.VERSION + JOURNAL;

                /**
                 * "/lazy" is a single segment, so this path has the same shape as
                 * RECEIVE_BY_JOURNAL_ID below and differs from it only in the literal text.
                 */
                public static final String LAZY_RECEIVE_BY_JOURNAL_IDS = ROOT + LAZY;

                public static final String RECEIVE_BY_JOURNAL_ID = ROOT + JOURNAL_ID;

                private Journal() {
                }
            }

            /**
             * Inside V1 and its nested classes an unqualified System names this class, not
             * java.lang.System, so code added there must write java.lang.System in full.
             */
            public static class System {
                private static final String ROOT = V1.VERSION + SYSTEM;

                /**
                 * Same string as SAVE_SETTING, "/ui/api/v1/system/settings", so the path alone
                 * cannot tell receiving from saving.
                 */
                public static final String RECEIVE_SETTING = ROOT + SETTINGS;

                public static final String SAVE_SETTING = ROOT + SETTINGS;

                private System() {
                }
            }

            public static class Telemetry {
                private static final String ROOT = V1.VERSION + TELEMETRY;

                public static final String RECEIVE_BY_DATE = ROOT + BY_DATE;

                public static final String RECEIVE_BY_DATE_TIME = ROOT + BY_DATE_TIME;

                public static final String RECEIVE_BY_DATE_PERIOD = ROOT + BY_DATE_PERIOD;

                public static final String RECEIVE_BY_DATE_AND_TIME_PERIOD = ROOT + BY_DATE_TIME_PERIOD;

                private Telemetry() {
                }
            }

            public static class Body {
                private static final String ROOT = V1.VERSION + BODY;

                /**
                 * Uses the same suffixes as the template deletion paths but under "/body", e.g.
                 * "/ui/api/v1/body/docx" against "/ui/api/v1/template/docx".
                 */
                public static final String DOCX = ROOT + "/docx";
                public static final String XLSX = ROOT + "/xlsx";
                public static final String ZIP = ROOT + "/zip";

                private Body() {
                }
            }

            public static class Connection {
                private static final String ROOT = V1.VERSION + CONNECTION;
                /**
                 * Endpoint.TEST is qualified because this field is also named TEST; gives
                 * "/ui/api/v1/connection/test".
                 */
                public static final String TEST = ROOT + Endpoint.TEST;
                public static final String STRUCTURE = ROOT + "/structure";

                private Connection() {
                }
            }

            public static class Converter {
                private static final String ROOT = V1.VERSION + CONVERTER;
                public static final String TO_HTML = ROOT + "/html";

                private Converter() {
                }
            }

            public static class Dataset {
                private static final String ROOT = V1.VERSION + DATASET;
                public static final String TEST = ROOT + Endpoint.TEST;

                private Dataset() {
                }
            }

            public static class Function {
                private static final String ROOT = V1.VERSION + FUNCTION;
                /**
                 * Equal to the resource root, "/ui/api/v1/function", with no suffix;
                 * Report.CREATE_REPORT below follows the same pattern.
                 */
                public static final String GET = ROOT;

                private Function() {
                }
            }

            public static class Report {
                private static final String ROOT = V1.VERSION + REPORT;
                public static final String CREATE_REPORT = ROOT;

                private Report() {
                }
            }

            public static class Template {
                private static final String ROOT = V1.VERSION + TEMPLATE;

                /**
                 * Two brace segments follow "/template", so this never has the same segment count
                 * as the one-segment literal paths below such as "/info" or "/full".
                 */
                public static final String RECEIVE_TEMPLATE_BY_ID_AND_CONTENT_TYPE = ROOT + "/{id}/{contentType}";

                public static final String SAVE_TEMPLATE = ROOT;

                public static final String DELETE_FULL_TEMPLATE = ROOT + "/full";
                public static final String DELETE_DOCX_TEMPLATE = ROOT + "/docx";
                public static final String DELETE_XLSX_TEMPLATE = ROOT + "/xlsx";

                public static final String RECEIVE_TEMPLATE_INFO = ROOT + "/info";

                public static final String SAVE_SIMPLE_TEMPLATE = ROOT + "/simple";

                public static final String TEMPLATE_PARAM = ROOT + "/param";

                private Template() {
                }
            }
        }
    }

    public static class V2 {

        /**
         * Resolves to "/ext/api/v2"; V2 and V3 share the "/ext" + API prefix and differ only in
         * the version segment.
         */
        private static final String VERSION = "/ext" + API + "/v2";

        private V2() {
        }

        public static class Report {

            private static final String ROOT = V2.VERSION + REPORT;

            /**
             * Unlike the UI and V3 report paths, which equal their root, this one adds an action
             * segment: "/ext/api/v2/report/createReport".
             */
            public static final String CREATE_REPORT = ROOT + "/createReport";

            public static final String GET_ALL_PARAMS = ROOT + "/getAllParams";
            public static final String CONTAINS_PARAM = ROOT + "/containsParam";

            private Report() {
            }
        }

        public static class ReportWrapper {

            private static final String ROOT = V2.VERSION + "/reportWrapper";

            public static final String CREATE_WITH_TEMPLATE = ROOT + "/createWithTemplate";
            public static final String CREATE_BY_XML = ROOT + "/createByXml";
            public static final String CREATE_BY_XML_MAP = ROOT + "/createByXmlMap";
            public static final String CREATE_BY_REPORT_WRAPPER = ROOT + "/createByReportWrapper";

            public static final String FILL_JSON = ROOT + "/fillJson";

            private ReportWrapper() {
            }
        }

        public static class BodyWrapper {

            private static final String ROOT = V2.VERSION + "/bodyWrapper";

            public static final String CREATE_BY_REPORT_ID = ROOT + "/createByReportId";

            public static final String BIND_PLACEHOLDERS_DEFAULT = ROOT + "/bindPlaceholdersDefault";
            public static final String FILL_EMPTY_IN_PARAMS = ROOT + "/fillEmptyInParams";

            private BodyWrapper() {
            }
        }
    }

    public static class V3 {

        private static final String VERSION = "/ext" + API + "/v3";

        private V3() {
        }

        public static class Template {

            private static final String ROOT = V3.VERSION + TEMPLATE;

            public static final String RECEIVE_TEMPLATES_INFO = ROOT;

            public static final String RECEIVE_TEMPLATE_INFO_BY_ID = ROOT + "/{templateId}";
            /**
             * Has the same two-segment shape as RECEIVE_IN_PARAMS_BY_TEMPLATE_ID, so a path ending
             * in "/in-params" fits both patterns.
             */
            public static final String RECEIVE_TEMPLATE_BY_ID_AND_FILE_TYPE = ROOT + "/{templateId}/{fileType}";

            public static final String RECEIVE_IN_PARAMS_BY_TEMPLATE_ID = ROOT + "/{templateId}/in-params";

            private Template() {
            }
        }

        public static class Report {

            private static final String ROOT = V3.VERSION + REPORT;

            public static final String CREATE_REPORT = ROOT;

            public static final String CREATE_REPORT_ASYNC = ROOT + "/async";

            private Report() {
            }
        }

        public static class Journal {

            private static final String ROOT = V3.VERSION + JOURNAL;

            /**
             * Same string as DELETE_BY_JOURNAL_IDS, "/ext/api/v3/journal"; likewise "/page" and
             * "/status" have the one-segment shape of "/{journalId}".
             */
            public static final String RECEIVE_BY_JOURNAL_IDS = ROOT;

            public static final String RECEIVE_WITH_PAGINATION = ROOT + "/page";

            public static final String RECEIVE_BY_JOURNAL_ID = ROOT + "/{journalId}";

            public static final String RECEIVE_JOURNAL_STATUS_BY_IDS = ROOT + "/status";

            public static final String DELETE_BY_JOURNAL_IDS = ROOT;

            private Journal() {
            }
        }
    }

    public static class Actuator {

        private static final String ROOT = "/actuator";

        /**
         * The trailing slash is part of the string, so this is "/actuator/", and
         * "/actuator/health/" is a different string from "/actuator/health".
         */
        public static final String ROOT_ENDPOINT = ROOT + "/";
        public static final String HEALTH_ROOT_ENDPOINT = ROOT + "/health";
        public static final String HEALTH_PATH_ENDPOINT = ROOT + "/health/";

        private Actuator() {
        }
    }
}
