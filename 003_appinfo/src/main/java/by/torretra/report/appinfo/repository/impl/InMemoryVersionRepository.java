/*
 * Loads the changelog versions from the classpath file /changelog.json once, at construction. It
 * serves them from memory, keyed by version number, in file order.
 */
package by.torretra.report.appinfo.repository.impl;

import by.torretra.report.appinfo.repository.VersionRepository;
import by.torretra.report.dto.bind.Json;
import by.torretra.report.dto.changelog.Version;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.collections4.OrderedMap;
import org.apache.commons.collections4.map.ListOrderedMap;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class InMemoryVersionRepository implements VersionRepository {

    private final OrderedMap<String, Version> repository = new ListOrderedMap<>();

    public InMemoryVersionRepository() {
        // A repeated version number replaces the earlier entry's value but keeps that entry's
        // first position.
        readAllVersions().forEach(version -> repository.put(version.number(), version));
    }

    @Override
    public List<Version> getAll() {
        // Returns a copy, so callers cannot alter the stored versions.
        return new ArrayList<>(repository.values());
    }

    public List<Version> readAllVersions() {
        try {
            return Json.MAPPER.readValue(getClass().getResourceAsStream("/changelog.json"), new TypeReference<List<Version>>() {
            });
        } catch (IOException e) {
            log.error(e.getLocalizedMessage(), e);
            // A read or parse failure is logged and yields an empty list, so construction still
            // completes, with no versions stored.
            return new ArrayList<>();
        }
    }
}
