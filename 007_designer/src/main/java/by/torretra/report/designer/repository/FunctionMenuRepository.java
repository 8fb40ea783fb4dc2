/*
 * Store of function groups keyed by string id, with listing, lookup, save, delete and membership
 * checks. Lookups and changes return Optional.
 */
package by.torretra.report.designer.repository;

import by.torretra.report.designer.api.payload.function.FunctionGroup;

import java.util.List;
import java.util.Optional;

public interface FunctionMenuRepository {

    List<FunctionGroup> getAll();

    Optional<FunctionGroup> getById(String id);

    Optional<FunctionGroup> save(FunctionGroup functionGroup);

    Optional<FunctionGroup> delete(String id);

    boolean contains(String id);

    boolean isEmpty();
}
