/*
 * Keeps one name-keyed table of functions, built once when the class loads and shared by every
 * instance, by scanning the package of Function with Reflections and creating each final Function
 * subtype it finds through its no-argument constructor.
 */
package by.torretra.report.core.jexl.function;

import by.torretra.report.exception.ReportRuntimeException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.reflections.Reflections;

/**
 * Реализация интерфейса {@link FunctionRepository} на основе хеш-таблицы.
 */
public class InMemoryFunctionRepository implements FunctionRepository {

	private static final Map<String, Function> repository = new HashMap<>();

	static {
		final Reflections reflections = new Reflections(
				Function.class.getPackage().getName()
		);

		reflections.getSubTypesOf(Function.class).stream()
				.filter(aClass -> {
					final int modifiers = aClass.getModifiers();
					// Only final classes are kept, which leaves out the abstract BaseFunc; if two
					// functions share a function name, one put replaces the other.
					return Modifier.isFinal(modifiers);
				}).map(aClass -> {
					try {
						return aClass.getDeclaredConstructor().newInstance();
					} catch (InstantiationException | IllegalAccessException | NoSuchMethodException |
					         InvocationTargetException e) {
						// A failed instantiation aborts class initialisation, so the repository
						// class cannot be used at all.
						throw new ReportRuntimeException(e.getLocalizedMessage(), e);
					}
				}).forEach(
						function -> repository.put(function.getFunctionName(), function)
				);
	}

	@Override
	public List<Function> findAll() {
		// Returns a fresh list each call, in the map's iteration order.
		return new ArrayList<>(repository.values());
	}

	@Override
	public Optional<Function> findByFunctionName(String functionName) {
		return Optional.ofNullable(repository.get(functionName));
	}

	@Override
	public boolean contains(String functionName) {
		return repository.containsKey(functionName);
	}
}
