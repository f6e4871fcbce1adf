/*
 * Starts the HTTP server at startup through a recorder built from the HTTP configuration. The
 * server is given the supplier under "proxykey34", the context's ShutdownContext and the supplier
 * under "proxykey18". The whole body sits in a try block whose catch hands any Throwable to
 * rethrow. rethrow throws it unchanged, so checked exceptions from startServer leave deploy
 * without being wrapped, even though deploy declares none.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        try {
            HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
            HttpConfiguration httpConfiguration = Config.HttpConfiguration;
            RuntimeValue runtimeValue =
                    new RuntimeValue(httpConfiguration);
            VertxHttpRecorder vertxHttpRecorder =
                    new VertxHttpRecorder(httpBuildTimeConfig, runtimeValue);
            // startServer receives a new, empty list for websocket sub-protocols.
            ArrayList websocketSubProtocols = new ArrayList();
            // The ShutdownContext is looked up by its fully qualified class name rather than by a
            // proxy key.
            vertxHttpRecorder.startServer(
                    (Supplier) context.getValue("proxykey34"),
                    (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"),
                    LaunchMode.NORMAL,
                    false,
                    true,
                    (Supplier) context.getValue("proxykey18"),
                    websocketSubProtocols,
                    false);
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw here only lets Java see that the catch
            // block cannot complete.
            throw rethrow(thrown);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{
        };
    }

    // Rethrows any throwable, including checked exceptions, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast performs no check and the original throwable is
        // thrown as is.
        throw (T) thrown;
    }
}
