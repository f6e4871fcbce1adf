/*
 * Completes HTTP routing at startup through a recorder built from the HTTP build-time and runtime
 * configuration. It first stores a graceful-shutdown handler in the shared StartupContext. It then
 * mounts the router found under "proxykey74" onto the router under "proxykey44" at "/q/". Finally
 * it hands those routers, a one-element filter list and several other context values to the
 * recorder's finalizeRouter. The preinitializeRouter and initializeRouter steps put "proxykey44",
 * "proxykey46" and "proxykey74", so they must run before this step.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {
    public void deploy(StartupContext context) {
        // The step name is recorded in the context before any work, then the body runs with an
        // empty argument array.
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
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
        // This handler is read back as a GracefulShutdownFilter in the finalizeRouter call below,
        // so the put must come before that call.
        context.putValue("proxykey76",
                vertxHttpRecorder.createGracefulShutdownHandler());
        RuntimeValue httpRouter =
                (RuntimeValue) context.getValue("proxykey44");
        RuntimeValue frameworkRouter =
                (RuntimeValue) context.getValue("proxykey74");
        String frameworkPath = "/q/";
        // The framework router is mounted under "/q/" on the main router before finalizeRouter
        // receives the main router.
        vertxHttpRecorder.mountFrameworkRouter(httpRouter, frameworkRouter,
                frameworkPath);
        // The list holds exactly one filter: the handler stored under "proxykey32", at priority
        // 300.
        ArrayList filterList = new ArrayList(1);
        Filters.SimpleFilter simpleFilter = new Filters.SimpleFilter();
        simpleFilter.setHandler((Handler)
                context.getValue("proxykey32"));
        simpleFilter.setPriority(300);
        filterList.add(simpleFilter);
        LiveReloadConfig liveReloadConfig = Config.LiveReloadConfig;
        Optional mainRouter = Optional.empty();
        ShutdownConfig shutdownConfig = Config.ShutdownConfig;
        // "proxykey44" is read again here and passed alongside the router from "proxykey46", with
        // root path "/", NORMAL launch mode and the executor under "proxykey30". Each of these
        // values must already be in the context when this runs.
        vertxHttpRecorder.finalizeRouter(
                (BeanContainer) context.getValue("proxykey64"),
                (Consumer) context.getValue("proxykey71"),
                filterList,
                (Supplier) context.getValue("proxykey34"),
                liveReloadConfig,
                mainRouter,
                (RuntimeValue) context.getValue("proxykey44"),
                (RuntimeValue) context.getValue("proxykey46"),
                "/",
                LaunchMode.NORMAL,
                false,
                null,
                (GracefulShutdownFilter) context.getValue("proxykey76"),
                shutdownConfig,
                (Executor) context.getValue("proxykey30"));
    }

    /**
     * deploy_0 never reads its args parameter, so an empty array is enough.
     */
    public Object[] $quarkus$createArray() {
        return new Object[]{
        };
    }
}
