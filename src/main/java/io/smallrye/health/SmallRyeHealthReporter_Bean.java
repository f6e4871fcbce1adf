/*
 * Describes the health reporter bean to ArC by hand and builds it. getComponents offers this
 * object as the only bean. get asks the active application context for the instance, and that
 * context calls create the first time and returns the same instance after that. create fills each
 * injection field of the reporter with a container selection of health checks under one qualifier,
 * sets the bean manager, and only then calls postConstruct.
 */
package io.smallrye.health;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.smallrye.health.api.AsyncHealthCheck;
import io.smallrye.health.api.Wellness;
import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.Liveness;
import org.eclipse.microprofile.health.Readiness;
import org.eclipse.microprofile.health.Startup;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The application-scoped {@link SmallRyeHealthReporter} bean that the health handlers look up
 * in ArC, registered through META-INF/services. It sits in the reporter's package to fill the
 * reporter's package-private injection fields.
 */
public class SmallRyeHealthReporter_Bean
        implements ComponentsProvider, InjectableBean<SmallRyeHealthReporter> {

    @Override
    public Components getComponents() {
        // Only this bean is registered; the other three arguments are empty.
        return new Components(List.of(this), List.of(), List.of(), Map.of());
    }

    @Override
    public String getIdentifier() {
        // The class name is used as the identifier, so it is unique as long as this class is the
        // only one with this name.
        return SmallRyeHealthReporter_Bean.class.getName();
    }

    @Override
    public Set<Type> getTypes() {
        // Lookups match this bean by these two types only.
        return Set.of(SmallRyeHealthReporter.class, Object.class);
    }

    @Override
    public Class<?> getBeanClass() {
        return SmallRyeHealthReporter.class;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return ApplicationScoped.class;
    }

    @Override
    public SmallRyeHealthReporter get(CreationalContext<SmallRyeHealthReporter> cc) {
        // Because the scope is application, every caller after the first gets the same reporter.
        return Arc.container().getActiveContext(ApplicationScoped.class).get(this, cc);
    }

    @Override
    public SmallRyeHealthReporter create(CreationalContext<SmallRyeHealthReporter> cc) {
        // Creates a new reporter on each call; get makes sure that happens only once per
        // application context.
        ArcContainer container = Arc.container();
        SmallRyeHealthReporter reporter = new SmallRyeHealthReporter();
        // Each field holds the result of select for one check type and one qualifier literal.
        reporter.livenessChecks = container.select(HealthCheck.class, Liveness.Literal.INSTANCE);
        reporter.readinessChecks = container.select(HealthCheck.class, Readiness.Literal.INSTANCE);
        reporter.wellnessChecks = container.select(HealthCheck.class, Wellness.Literal.INSTANCE);
        reporter.startupChecks = container.select(HealthCheck.class, Startup.Literal.INSTANCE);
        // The Any literal matches every check whatever its qualifier, so this field also covers
        // the checks of the four groups above. allAsyncHealthChecks does the same for async
        // checks.
        reporter.allHealthChecks = container.select(HealthCheck.class, Any.Literal.INSTANCE);
        reporter.asyncLivenessChecks = container.select(AsyncHealthCheck.class, Liveness.Literal.INSTANCE);
        reporter.asyncReadinessChecks = container.select(AsyncHealthCheck.class, Readiness.Literal.INSTANCE);
        reporter.asyncWellnessChecks = container.select(AsyncHealthCheck.class, Wellness.Literal.INSTANCE);
        reporter.asyncStartupChecks = container.select(AsyncHealthCheck.class, Startup.Literal.INSTANCE);
        reporter.allAsyncHealthChecks = container.select(AsyncHealthCheck.class, Any.Literal.INSTANCE);
        reporter.beanManager = container.beanManager();
        // Called last so that postConstruct sees every field set, as it would after normal
        // injection.
        reporter.postConstruct();
        return reporter;
    }
}
