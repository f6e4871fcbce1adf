/*
 * Starts and stops the application. main hands a new instance and the arguments to
 * ApplicationLifecycleManager.run. doStart creates a fresh StartupContext and fills it, under
 * fixed keys, with values built by recorders. It then deploys five startup tasks in a fixed order;
 * the tasks read those values and add their own. Last, it registers a shutdown listener that one
 * of the tasks left in the context. Any failure closes the context and is rethrown wrapped, and
 * doStop closes the same context, so doStop relies on a prior doStart.
 */
package io.quarkus.runner;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.deployment.steps.VertxHttpProcessor$finalizeRouter1136011590;
import io.quarkus.deployment.steps.VertxHttpProcessor$initializeRouter1092737031;
import io.quarkus.deployment.steps.VertxHttpProcessor$openSocket1866188241;
import io.quarkus.deployment.steps.VertxHttpProcessor$preinitializeRouter1141331088;
import io.quarkus.deployment.steps.VertxProcessor$build609260703;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.ApplicationLifecycleManager;
import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownListener;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * Start class: puts the values the startup steps read from the {@link StartupContext}, made by the
 * same recorders a build of this application records, then deploys the steps in order.
 */
public class ApplicationImpl extends Application {
    /**
     * Set by each doStart and shared with doStop, which closes it.
     */
    private StartupContext context;

    public ApplicationImpl() {
        super(false);
    }

    public static void main(String... args) {
        ApplicationLifecycleManager.run(new ApplicationImpl(), args);
    }

    @Override
    protected void doStart(String[] args) {
        context = new StartupContext();
        try {
            ShutdownContext shutdownContext =
                    (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
            ArcRecorder arcRecorder = new ArcRecorder();
            context.putValue("proxykey64", arcRecorder.initBeanContainer(
                    arcRecorder.initContainer(shutdownContext, null), List.of()));
            // One recorder instance serves the event-loop count, the thread factory, the context
            // handler and the Vert.x setup.
            VertxCoreRecorder vertxCoreRecorder = new VertxCoreRecorder();
            // This is the first use of Config, so the config static block runs here, inside the
            // try.
            context.putValue("proxykey18",
                    vertxCoreRecorder.calculateEventLoopThreads(Config.VertxConfiguration));
            // The executor is built from the Vert.x recorder's thread factory and context handler,
            // and it must exist before configureVertx, which takes it as its last argument.
            ExecutorService executor = new ExecutorRecorder(Config.ThreadPoolConfig).setupRunTime(
                    shutdownContext, LaunchMode.NORMAL,
                    vertxCoreRecorder.createThreadFactory(LaunchMode.NORMAL),
                    vertxCoreRecorder.executionContextHandler());
            context.putValue("proxykey30", executor);
            context.putValue("proxykey32", new CORSRecorder(Config.HttpConfiguration).corsHandler());
            context.putValue("proxykey34", vertxCoreRecorder.configureVertx(Config.VertxConfiguration,
                    LaunchMode.NORMAL, shutdownContext, new ArrayList<>(), executor));
            context.putValue("proxykey71", new StaticResourcesRecorder(
                    new RuntimeValue<>(Config.HttpConfiguration), Config.HttpBuildTimeConfig)
                    .start(Set.of()));
            // The tasks run in list order and each one reads values that were put earlier. Moving
            // one ahead of its producer leaves that task with a missing value.
            for (StartupTask step : List.of(new VertxProcessor$build609260703(),
                    new VertxHttpProcessor$preinitializeRouter1141331088(),
                    new VertxHttpProcessor$initializeRouter1092737031(),
                    new VertxHttpProcessor$finalizeRouter1136011590(),
                    new VertxHttpProcessor$openSocket1866188241())) {
                step.deploy(context);
            }
            // This runs only after the loop, because it reads proxykey76, which none of the puts
            // above supply.
            new ShutdownRecorder(Config.ShutdownConfig).setListeners(
                    List.of((ShutdownListener) context.getValue("proxykey76")));
        } catch (Exception e) {
            // Closing here releases whatever was registered on the context before the failure. The
            // cause is kept in the wrapped exception.
            context.close();
            throw new RuntimeException("Failed to start application", e);
        }
    }

    @Override
    protected void doStop() {
        context.close();
    }

    @Override
    public String getName() {
        // A fixed name that does not depend on config.
        return "health-service";
    }
}
