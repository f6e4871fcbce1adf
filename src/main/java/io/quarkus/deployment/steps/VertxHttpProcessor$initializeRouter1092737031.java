package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Startup step that builds the main router and registers six health endpoints on it. The
 * finalizeRouter step reads the router under "proxykey74", so this step must run before it.
 */
public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        RuntimeValue runtimeValue =
                new RuntimeValue(httpConfiguration);
        VertxHttpRecorder vertxHttpRecorder =
                new VertxHttpRecorder(httpBuildTimeConfig, runtimeValue);
        Supplier supplier = (Supplier)
                context.getValue("proxykey34");
        // This must come before every addRoute call below, because each call reads the router back
        // from this key rather than using the returned value directly.
        context.putValue("proxykey74",
                vertxHttpRecorder.initializeRouter(supplier));
        // Only the path is set on each BasicRoute. It is then passed where a Function is expected.
        BasicRoute basicRoute = new BasicRoute();
        basicRoute.setPath("/health");
        SmallRyeHealthHandler smallRyeHealthHandler =
                new SmallRyeHealthHandler();
        RuntimeValue runtimeVal =
                (RuntimeValue) context.getValue("proxykey74");
        // Every health route is registered as BLOCKING. The constant is looked up by name with
        // valueOf, so a misspelt name throws IllegalArgumentException at startup rather than
        // failing to compile.
        vertxHttpRecorder.addRoute(runtimeVal, (Function) basicRoute,
                (Handler) smallRyeHealthHandler,
                HandlerType.valueOf("BLOCKING"));
        BasicRoute basicRoute2 = new BasicRoute();
        basicRoute2.setPath("/health/live");
        SmallRyeLivenessHandler smallRyeLivenessHandler =
                new SmallRyeLivenessHandler();
        RuntimeValue runtimeVal2 =
                (RuntimeValue) context.getValue("proxykey74");
        vertxHttpRecorder.addRoute(runtimeVal2, (Function) basicRoute2,
                (Handler) smallRyeLivenessHandler,
                HandlerType.valueOf("BLOCKING"));
        BasicRoute basicRoute3 = new BasicRoute();
        basicRoute3.setPath("/health/ready");
        SmallRyeReadinessHandler smallRyeReadinessHandler =
                new SmallRyeReadinessHandler();
        RuntimeValue runtimeVal3 =
                (RuntimeValue) context.getValue("proxykey74");
        vertxHttpRecorder.addRoute(runtimeVal3, (Function) basicRoute3,
                (Handler) smallRyeReadinessHandler,
                HandlerType.valueOf("BLOCKING"));
        BasicRoute basicRoute4 = new BasicRoute();
        basicRoute4.setPath("/health/group");
        SmallRyeHealthGroupHandler smallRyeHealthGroupHandler =
                new SmallRyeHealthGroupHandler();
        RuntimeValue runtimeVal4 =
                (RuntimeValue) context.getValue("proxykey74");
        vertxHttpRecorder.addRoute(runtimeVal4, (Function) basicRoute4,
                (Handler) smallRyeHealthGroupHandler,
                HandlerType.valueOf("BLOCKING"));
        BasicRoute basicRoute5 = new BasicRoute();
        basicRoute5.setPath("/health/well");
        SmallRyeWellnessHandler smallRyeWellnessHandler =
                new SmallRyeWellnessHandler();
        RuntimeValue runtimeVal5 =
                (RuntimeValue) context.getValue("proxykey74");
        vertxHttpRecorder.addRoute(runtimeVal5, (Function) basicRoute5,
                (Handler) smallRyeWellnessHandler,
                HandlerType.valueOf("BLOCKING"));
        BasicRoute basicRoute6 = new BasicRoute();
        basicRoute6.setPath("/health/started");
        SmallRyeStartupHandler smallRyeStartupHandler =
                new SmallRyeStartupHandler();
        RuntimeValue runtimeVal6 =
                (RuntimeValue) context.getValue("proxykey74");
        vertxHttpRecorder.addRoute(runtimeVal6, (Function) basicRoute6,
                (Handler) smallRyeStartupHandler,
                HandlerType.valueOf("BLOCKING"));
    }

    public Object[] $quarkus$createArray() {
        return new Object[]{
        };
    }
}
