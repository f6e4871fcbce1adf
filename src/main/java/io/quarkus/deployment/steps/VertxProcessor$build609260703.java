/*
 * Configures Vert.x at startup and stores the result of forceStart under "proxykey52".
 * configureVertx gets the supplier under "proxykey34", two empty maps, NORMAL launch mode and the
 * context's ShutdownContext. forceStart then receives that same supplier, so configuration always
 * happens before the forced start.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        VertxRecorder vertxRecorder = new VertxRecorder();
        // Both maps are passed empty, so this step supplies no message consumer configurations and
        // no codecs.
        HashMap messageConsumerConfigurations = new HashMap();
        HashMap codecByClass = new HashMap();
        vertxRecorder.configureVertx((Supplier)
                context.getValue("proxykey34"), messageConsumerConfigurations,
                LaunchMode.NORMAL,
                (ShutdownContext) context.getValue(
                        "io.quarkus.runtime.ShutdownContext"),
                codecByClass);
        context.putValue("proxykey52",
                vertxRecorder.forceStart((Supplier)
                        context.getValue("proxykey34")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{
        };
    }
}
