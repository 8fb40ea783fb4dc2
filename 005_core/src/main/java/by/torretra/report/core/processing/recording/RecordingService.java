package by.torretra.report.core.processing.recording;

import by.torretra.report.core.body.Table;
import by.torretra.report.core.recording.Recording;
import by.torretra.report.core.recording.RecordingField;
import by.torretra.report.core.recording.TableRecording;

import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RecordingService {

    /**
     * Возвращает объект {@link RecordingField}, соответствующий данному элементу.
     *
     * @param element  элемент, для которого создаётся {@link RecordingField RecordingField}.
     * @param outerRecording объект {@link Recording}, из которого, в случае его наличия, будет извлекаться значение для поля.
     * @return {@link RecordingField} для данного элемента.
     */
    <T extends RecordingSuitable> Optional<RecordingField> receiveRecordingField(@NotNull T element, @Nullable Recording outerRecording);

    /**
     * Создаёт объект {@link RecordingField}, соответствующий данному элементу.
     *
     * @param element  элемент, для которого создаётся {@link RecordingField RecordingField}.
     * @return {@link RecordingField} для данного элемента.
     */
    @NotNull
    <T extends RecordingSuitable> RecordingField createRecordingField(@NotNull T element);

    /**
     * Создаёт объект {@link TableRecording}, соответствующий данному {@link Table}.
     *
     * @param table     таблица, для которой создаётся {@link TableRecording}.
     * @param outerRecording объект {@link Recording}, из которого, в случае его наличия, будет извлекаться значение для поля.
     * @return {@link TableRecording} для данной таблицы.
     */
    @NotNull
    TableRecording createTableRecording(@NotNull Table table, @Nullable Recording outerRecording);

}
