/*
 * Declares how a journal is started for a datasource and request, returning the new journal's
 * UUID.
 */
package by.torretra.report.back.common.journalhelper;

import by.torretra.report.dto.datasource.Datasource;

import java.util.UUID;
import java.util.function.IntFunction;

public interface JournalHelper {

  UUID startJournal(
      Datasource datasource, IntFunction<String> templateNameFunction, String clientIp, String endpointUri);
}
