/*
 * Unit tests of two repository implementations without a database: concurrent saves into the
 * in-memory template repository, and closing of the metadata result set when primary keys are
 * read.
 */
package by.torretra.report.designer.repository.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import by.torretra.report.back.common.repository.CrudTemplateEntityRepository;
import by.torretra.report.dto.template.TemplateInfo;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class RepositoryImplTest {

    @Test
    void templatesSavedTogetherAreAllListed() throws Exception {
        CrudTemplateEntityRepository crudRepository = mock(CrudTemplateEntityRepository.class);
        when(crudRepository.findAll()).thenReturn(List.of());
        InMemoryTemplateInfoRepository repository = new InMemoryTemplateInfoRepository(crudRepository);
        ExecutorService pool = Executors.newFixedThreadPool(4);
        // Four threads split the ids 0 to 999999 by remainder mod 4, so each id is saved exactly
        // once and saves of different threads interleave.
        IntStream.range(0, 4).forEach(thread -> pool.execute(() -> IntStream.range(0, 1000000)
                .filter(i -> i % 4 == thread)
                .forEach(i -> {
                    TemplateInfo info = new TemplateInfo();
                    // i * 1000003 overflows int from i = 2148 on (2148 * 1000003 = 2148006444).
                    // Because 1000003 is odd, multiplying by it maps ints one-to-one mod 2^32, so
                    // the million ids stay distinct.
                    info.setId(i * 1000003);
                    repository.save(info);
                })));
        pool.shutdown();
        pool.awaitTermination(1, TimeUnit.MINUTES);

        assertEquals(1000000, repository.findAll().size());
    }

    @Test
    void primaryKeysOfATableLeaveNoResultSetOpen() throws Exception {
        Connection connection = mock(Connection.class);
        DatabaseMetaData metaData = mock(DatabaseMetaData.class);
        ResultSet keys = mock(ResultSet.class);
        when(connection.getMetaData()).thenReturn(metaData);
        // The mocked ResultSet answers false to next(), as Mockito does for any boolean, so the
        // method sees no key rows; the test checks only that it closes the set.
        when(metaData.getPrimaryKeys(any(), any(), any())).thenReturn(keys);

        new DataBaseRepositoryImpl().getPrimaryKeysByTableName(connection, "public", "rd_emp");

        verify(keys).close();
    }
}
