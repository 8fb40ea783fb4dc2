package by.torretra.report.api.factory;

import by.torretra.report.dto.journal.Operation;
import by.torretra.report.dto.journal.OperationType;

import java.time.LocalDateTime;

/**
 * Фабрика создания операций
 *
 * @see Operation
 */
public class OperationFactory {

    /**
     * Создание нового экземпляра операции
     * @param operationType    тип операции
     * @return                 экземпляр операции
     */
    public static Operation instance(final OperationType operationType) {
        // The start time comes from the system clock in the default time zone at the moment of the
        // call; all other fields stay unset.
        return Operation.builder()
                .startTime(LocalDateTime.now())
                .operationType(operationType)
                .build();
    }

    private OperationFactory() {
    }
}
