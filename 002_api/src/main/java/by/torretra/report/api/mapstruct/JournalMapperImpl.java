/*
 * Maps a Journal into its short SimpleJournal form by copying the request fields one by one and
 * reducing the nested Report to a SimpleReport through reportToSimpleReport.
 */
package by.torretra.report.api.mapstruct;

import by.torretra.report.dto.journal.Journal;
import by.torretra.report.dto.journal.Operation;
import by.torretra.report.dto.journal.SimpleJournal;
import by.torretra.report.dto.report.Report;
import by.torretra.report.dto.report.SimpleReport;
import by.torretra.report.exception.config.ErrorMessage;

import java.util.ArrayList;
import java.util.List;

public class JournalMapperImpl implements JournalMapper {

    @Override
    public SimpleJournal mapToSimpleJournal(final Journal journal) {
        // A null journal maps to null rather than to an empty SimpleJournal.
        if (journal == null) {
            return null;
        }
        final SimpleJournal.SimpleJournalBuilder<?, ?> simpleJournal = SimpleJournal.builder();
        simpleJournal.bid(journal.getBid());
        simpleJournal.clientIp(journal.getClientIp());
        simpleJournal.endpointUrl(journal.getEndpointUrl());
        simpleJournal.datasource(journal.getDatasource());
        simpleJournal.endpointStartTime(journal.getEndpointStartTime());
        simpleJournal.endpointFinishTime(journal.getEndpointFinishTime());
        List<ErrorMessage> errorMessages = journal.getErrorMessages();
        // Each list is copied into a new ArrayList, so later changes to the journal's lists do not
        // reach the result, while the elements themselves are shared. A null list is never passed
        // to the builder.
        if (errorMessages != null) {
            simpleJournal.errorMessages(new ArrayList<ErrorMessage>(errorMessages));
        }
        List<Operation> operations = journal.getOperations();
        if (operations != null) {
            simpleJournal.operations(new ArrayList<Operation>(operations));
        }
        simpleJournal.deleted(journal.getDeleted());
        simpleJournal.report(reportToSimpleReport(journal.getReport()));
        return simpleJournal.build();
    }

    /**
     * Keeps only the id, name and file description; a null report gives null.
     */
    protected SimpleReport reportToSimpleReport(final Report report) {
        if (report == null) {
            return null;
        }
        final SimpleReport.SimpleReportBuilder<?, ?> simpleReport = SimpleReport.builder();
        simpleReport.id(report.getId());
        simpleReport.name(report.getName());
        simpleReport.fileDescription(report.getFileDescription());
        return simpleReport.build();
    }
}
