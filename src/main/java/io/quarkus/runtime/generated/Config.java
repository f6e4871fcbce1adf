/*
 * Holds the config roots as static finals that are filled once when the class is first
 * initialized. The static block first installs the run-time config as the global config, with an
 * extra HttpHostConfigSource. It then builds each root from that config through
 * ConfigInstantiator. Because it runs only once, later changes to system properties do not reach
 * these roots.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;

/**
 * Config roots read by the startup steps and the start class. The static block installs the
 * run-time config (defaults, application.properties, system properties and environment variables)
 * before any root is filled from it.
 */
public class Config {
    /**
     * Each root is assigned once in the static block and never reassigned; ApplicationImpl and the
     * tasks read them by these names.
     */
    public static final HttpBuildTimeConfig HttpBuildTimeConfig;
    public static final HttpConfiguration HttpConfiguration;
    public static final LiveReloadConfig LiveReloadConfig;
    public static final ShutdownConfig ShutdownConfig;
    public static final VertxConfiguration VertxConfiguration;
    public static final ThreadPoolConfig ThreadPoolConfig;

    static {
        // setConfig must come first, because every handleObject call below reads the config
        // installed here. Any system property set before this class first loads, as the test does
        // before start, is seen here.
        QuarkusConfigFactory.setConfig(ConfigUtils.configBuilder(true, true, LaunchMode.NORMAL)
                .withSources(new HttpHostConfigSource(Integer.MIN_VALUE))
                .build());
        // Each root is built by its no-argument constructor and then filled by ConfigInstantiator
        // from the installed config.
        HttpBuildTimeConfig = ConfigInstantiator.handleObject(HttpBuildTimeConfig::new);
        HttpConfiguration = ConfigInstantiator.handleObject(HttpConfiguration::new);
        LiveReloadConfig = ConfigInstantiator.handleObject(LiveReloadConfig::new);
        ShutdownConfig = ConfigInstantiator.handleObject(ShutdownConfig::new);
        VertxConfiguration = ConfigInstantiator.handleObject(VertxConfiguration::new);
        ThreadPoolConfig = ConfigInstantiator.handleObject(ThreadPoolConfig::new);
    }
}
