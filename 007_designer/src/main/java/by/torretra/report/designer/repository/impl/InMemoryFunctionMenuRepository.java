/*
 * Serves a fixed menu of expression functions, grouped for the designer. The constructor builds
 * two top-level groups: case functions with a nested name subgroup, and component functions. For
 * each enum entry it looks up the function name in a private function repository and converts each
 * hit to a payload. Groups keep insertion order, so getAll lists them in the order the constructor
 * added them, and no shown method changes the map after construction.
 */
package by.torretra.report.designer.repository.impl;

import by.torretra.report.core.jexl.function.FunctionRepository;
import by.torretra.report.core.jexl.function.InMemoryFunctionRepository;
import by.torretra.report.core.jexl.function.body.BodyFunction;
import by.torretra.report.core.jexl.function.declination.Declination;
import by.torretra.report.core.jexl.function.declination.FioDeclination;
import by.torretra.report.designer.api.payload.function.FunctionGroup;
import by.torretra.report.designer.api.payload.function.FunctionPayloadConverter;
import by.torretra.report.designer.repository.FunctionMenuRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections4.OrderedMap;
import org.apache.commons.collections4.map.ListOrderedMap;
import org.springframework.stereotype.Component;

@Component
public class InMemoryFunctionMenuRepository implements FunctionMenuRepository {

    private final FunctionPayloadConverter converter = new FunctionPayloadConverter();
    private final FunctionRepository functionRepository = new InMemoryFunctionRepository();
    /**
     * Keyed by group name. A second group with the same name would replace the first while keeping
     * the first one's position.
     */
    private final OrderedMap<String, FunctionGroup> repository = new ListOrderedMap<>();

    public InMemoryFunctionMenuRepository() {
        //Функции для падежа
        FunctionGroup declinationGroup = createDeclinationFunctionGroup();
        repository.put(declinationGroup.getName(), declinationGroup);

        //Функции-компоненты
        FunctionGroup bodyFunctionGroup = createBodyFunctions();
        repository.put(bodyFunctionGroup.getName(), bodyFunctionGroup);
    }

    /**
     * The nested ФИО group exists only in the Падежи group's subgroups, so getById and contains
     * see only the top-level names.
     */
    private FunctionGroup createDeclinationFunctionGroup() {
        //Функции для падежа
        FunctionGroup declinationGroup = new FunctionGroup();
        declinationGroup.setName("Падежи");
        // An enum entry whose function name is not found is skipped silently. The group may
        // therefore hold fewer functions than the enum has values, or none, and its order follows
        // the enum's declaration order.
        Arrays.stream(Declination.values()).forEach(declination ->
                functionRepository.findByFunctionName(declination.getFunctionName())
                        .ifPresent(function -> {
                            declinationGroup.getFunctions().add(converter.toPayload(function));
                        }));

        //FIO
        FunctionGroup fioDeclinationGroup = new FunctionGroup();
        fioDeclinationGroup.setName("ФИО");
        Arrays.stream(FioDeclination.values()).forEach(fioDeclination ->
                functionRepository.findByFunctionName(fioDeclination.getFunctionName())
                        .ifPresent(function -> {
                            fioDeclinationGroup.getFunctions().add(converter.toPayload(function));
                        }));

        declinationGroup.getSubGroups().add(fioDeclinationGroup);
        return declinationGroup;
    }

    private FunctionGroup createBodyFunctions() {
        FunctionGroup group = new FunctionGroup();
        group.setName("Компоненты");
        // Same lookup as above for components; the functions follow BodyFunction declaration
        // order.
        Arrays.stream(BodyFunction.values()).forEach(bodyFunction ->
                functionRepository.findByFunctionName(bodyFunction.getFunctionName())
                        .ifPresent(function -> {
                            group.getFunctions().add(converter.toPayload(function));
                        }));
        return group;
    }

    @Override
    public List<FunctionGroup> getAll() {
        // Returns a copy of the values, so callers may change the list without touching the map.
        // The groups inside are the same objects.
        return new ArrayList<>(repository.values());
    }

    @Override
    public Optional<FunctionGroup> getById(final String id) {
        // Looks up by group name; null returns empty without a lookup.
        return id != null ? Optional.ofNullable(repository.get(id)) : Optional.empty();
    }

    @Override
    public Optional<FunctionGroup> save(FunctionGroup entity2save) {
        throw new UnsupportedOperationException("not supported yet");
    }

    @Override
    public Optional<FunctionGroup> delete(String id) {
        throw new UnsupportedOperationException("not supported yet");
    }

    @Override
    public boolean contains(String id) {
        return id != null && repository.containsKey(id);
    }

    @Override
    public boolean isEmpty() {
        return repository.isEmpty();
    }
}
