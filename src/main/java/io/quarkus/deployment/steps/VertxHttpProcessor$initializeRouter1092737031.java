/*
 * Builds a recorder from the HTTP configuration and asks it to initialize a router from the
 * supplier stored under "proxykey34". That router is stored under "proxykey74". One route per
 * health path is then added to it. Each route pairs a BasicRoute whose path begins with "/health"
 * with a new handler instance, and addRoute registers it as BLOCKING.
 */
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

import java.util.function.Supplier;

/**
 * Startup step that builds the framework router and registers six health endpoints on it. The
 * finalizeRouter step reads the router under "proxykey74", so this step must run before it.
 */
public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {
    public void deploy(StartupContext context) {
        // The step name is recorded in the context, then the body runs with an empty argument
        // array.
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {
        HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration;
        // The recorder constructor takes the runtime configuration only in a RuntimeValue wrapper.
        RuntimeValue runtimeValue =
                new RuntimeValue(httpConfiguration);
        VertxHttpRecorder vertxHttpRecorder =
                new VertxHttpRecorder(httpBuildTimeConfig, runtimeValue);
        Supplier vertx = (Supplier)
                context.getValue("proxykey34");
        // This put must precede every route below, because each route looks the router up again
        // under this key instead of keeping the returned value in a local.
        context.putValue("proxykey74",
                vertxHttpRecorder.initializeRouter(vertx));
        BasicRoute healthRoute = new BasicRoute();
        // "/health" is the base path; each later route adds one segment to it, for example
        // "/health/live".
        healthRoute.setPath("/health");
        SmallRyeHealthHandler smallRyeHealthHandler =
                new SmallRyeHealthHandler();
        RuntimeValue healthRouter =
                (RuntimeValue) context.getValue("proxykey74");
        // This route is registered as BLOCKING, as are all six in this method.
        vertxHttpRecorder.addRoute(healthRouter, healthRoute,
                smallRyeHealthHandler,
                HandlerType.BLOCKING);
        BasicRoute livenessRoute = new BasicRoute();
        livenessRoute.setPath("/health/live");
        SmallRyeLivenessHandler smallRyeLivenessHandler =
                new SmallRyeLivenessHandler();
        RuntimeValue livenessRouter =
                (RuntimeValue) context.getValue("proxykey74");
        vertxHttpRecorder.addRoute(livenessRouter, livenessRoute,
                smallRyeLivenessHandler,
                HandlerType.BLOCKING);
        BasicRoute readinessRoute = new BasicRoute();
        readinessRoute.setPath("/health/ready");
        SmallRyeReadinessHandler smallRyeReadinessHandler =
                new SmallRyeReadinessHandler();
        RuntimeValue readinessRouter =
                (RuntimeValue) context.getValue("proxykey74");
        vertxHttpRecorder.addRoute(readinessRouter, readinessRoute,
                smallRyeReadinessHandler,
                HandlerType.BLOCKING);
        BasicRoute groupRoute = new BasicRoute();
        // The group path has its own handler class, separate from the base "/health" handler.
        groupRoute.setPath("/health/group");
        SmallRyeHealthGroupHandler smallRyeHealthGroupHandler =
                new SmallRyeHealthGroupHandler();
        RuntimeValue groupRouter =
                (RuntimeValue) context.getValue("proxykey74");
        vertxHttpRecorder.addRoute(groupRouter, groupRoute,
                smallRyeHealthGroupHandler,
                HandlerType.BLOCKING);
        BasicRoute wellnessRoute = new BasicRoute();
        wellnessRoute.setPath("/health/well");
        SmallRyeWellnessHandler smallRyeWellnessHandler =
                new SmallRyeWellnessHandler();
        RuntimeValue wellnessRouter =
                (RuntimeValue) context.getValue("proxykey74");
        vertxHttpRecorder.addRoute(wellnessRouter, wellnessRoute,
                smallRyeWellnessHandler,
                HandlerType.BLOCKING);
        BasicRoute startupRoute = new BasicRoute();
        // To add another endpoint, repeat the same four steps: a new BasicRoute, setPath, a
        // handler instance, and addRoute against the router read from "proxykey74".
        startupRoute.setPath("/health/started");
        SmallRyeStartupHandler smallRyeStartupHandler =
                new SmallRyeStartupHandler();
        RuntimeValue startupRouter =
                (RuntimeValue) context.getValue("proxykey74");
        vertxHttpRecorder.addRoute(startupRouter, startupRoute,
                smallRyeStartupHandler,
                HandlerType.BLOCKING);
    }

    /**
     * deploy_0 ignores its args parameter, so an empty array is enough.
     */
    public Object[] $quarkus$createArray() {
        return new Object[]{
        };
    }
}
