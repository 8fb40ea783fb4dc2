/*
 * Assembles a Function payload either through chained setters or by copying the four fields of a
 * core function object. Nothing is checked while fields are set; build calls validate first and
 * only then creates and fills the payload, so an incomplete builder never yields an object.
 */
package by.torretra.report.designer.api.payload.function;

import java.util.Objects;

import lombok.NoArgsConstructor;

import org.springframework.util.Assert;

@NoArgsConstructor
public class FunctionPayloadBuilder {

    private String name;
    private String functionName;
    private String signature;
    private String description;

    /**
     * Copies values as they are; blank fields are only caught later in build.
     */
    public FunctionPayloadBuilder(by.torretra.report.core.jexl.function.Function function) {
        // Fails at once on null, before any getter is reached.
        Objects.requireNonNull(function);
        this.name = function.getName();
        this.functionName = function.getFunctionName();
        this.signature = function.getSignature();
        this.description = function.getDescription();
    }

    /**
     * Each setter returns this so calls can be chained up to build, and may override a value
     * copied from a core function.
     */
    public FunctionPayloadBuilder name(String name) {
        this.name = name;
        return this;
    }

    public FunctionPayloadBuilder functionName(String functionName) {
        this.functionName = functionName;
        return this;
    }

    public FunctionPayloadBuilder signature(String signature) {
        this.signature = signature;
        return this;
    }

    public FunctionPayloadBuilder description(String description) {
        this.description = description;
        return this;
    }

    public Function build() {
        // Runs before the payload exists, so any blank field throws IllegalArgumentException and
        // nothing is returned.
        validate();
        Function function = new Function();
        function.setName(name);
        function.setFunctionName(functionName);
        function.setSignature(signature);
        function.setDescription(description);
        return function;
    }

    public void validate() {
        // hasText rejects null, empty and whitespace-only text alike, so a name of "  " fails here
        // too.
        Assert.hasText(name, "name cannot be null");
        Assert.hasText(functionName, "functionName cannot be null");
        Assert.hasText(signature, "signature cannot be null");
        Assert.hasText(description, "description cannot be null");
    }
}
