/*
 * Creates the main router and a Mutiny router from it at startup. The recorder initializes a
 * router from the supplier under "proxykey34" and stores it under "proxykey44". It then reads that
 * router back to create the router stored under "proxykey46". The finalizeRouter step reads both
 * keys later, so this step must run before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration;
        RuntimeValue runtimeValue =
                new RuntimeValue(httpConfiguration);
        VertxHttpRecorder vertxHttpRecorder =
                new VertxHttpRecorder(httpBuildTimeConfig, runtimeValue);
        Supplier vertx = (Supplier)
                context.getValue("proxykey34");
        context.putValue("proxykey44",
                vertxHttpRecorder.initializeRouter(vertx));
        // This reads "proxykey44" back, so it relies on the put just above having run.
        context.putValue("proxykey46",
                vertxHttpRecorder.createMutinyRouter(
                        (RuntimeValue) context.getValue("proxykey44")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{
        };
    }
}
