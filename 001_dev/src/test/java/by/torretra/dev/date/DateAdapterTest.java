/*
 * Checks that DateAdapter instances running at the same time on four threads each turn their own
 * date text into a value and back unchanged. Each job owns a distinct eight-digit string and a
 * fresh adapter, round-trips it 20000 times and counts mismatches and runtime exceptions; the sum
 * over all jobs must be zero.
 */
package by.torretra.dev.date;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

class DateAdapterTest {

    @Test
    void adaptersOnSeveralThreadsKeepTheirDates() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        try {
            List<Callable<Integer>> jobs = new ArrayList<>();
            for (int t = 0; t < 4; t++) {
                // For t = 0..3 this gives 20100110, 20110211, 20120312 and 20130413, so a date
                // taken over from another thread shows up as a mismatch.
                String text = "20" + (10 + t) + "0" + (t + 1) + "1" + t;
                jobs.add(() -> {
                    DateAdapter adapter = new DateAdapter();
                    int wrong = 0;
                    for (int i = 0; i < 20000; i++) {
                        try {
                            if (!text.equals(adapter.marshal(adapter.unmarshal(text)))) wrong++;
                        } catch (RuntimeException e) {
                            // Counted instead of ending the job, so the remaining iterations still
                            // run.
                            wrong++;
                        }
                    }
                    return wrong;
                });
            }
            int wrong = 0;
            for (Future<Integer> result : pool.invokeAll(jobs)) {
                wrong += result.get();
            }
            assertEquals(0, wrong);
        } finally {
            // Runs even when the assertion fails, so the pool's threads are not left running.
            pool.shutdownNow();
        }
    }
}
