package de.miverix.build.aar;

import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.maven.AbstractMavenLifecycleParticipant;
import org.apache.maven.execution.MavenSession;
import org.eclipse.aether.DefaultRepositorySystemSession;
import org.eclipse.aether.RepositorySystemSession;
import org.eclipse.aether.util.graph.transformer.ChainedDependencyGraphTransformer;
import org.eclipse.aether.util.graph.transformer.ConflictResolver;
import org.eclipse.aether.util.graph.transformer.JavaDependencyContextRefiner;
import org.eclipse.aether.util.graph.transformer.JavaScopeDeriver;
import org.eclipse.aether.util.graph.transformer.JavaScopeSelector;
import org.eclipse.aether.util.graph.transformer.SimpleOptionalitySelector;

/**
 * Core extension entry point (listed in .mvn/extensions.xml). Runs before the projects are read and
 * swaps the dependency graph transformer of the (still writable) repository session.
 */
@Named("aar-support")
@Singleton
public class AarSupportParticipant extends AbstractMavenLifecycleParticipant {
  @Override
  public void afterSessionStart(MavenSession session) {
    RepositorySystemSession rs = session.getRepositorySession();
    if (!(rs instanceof DefaultRepositorySystemSession)) {
      return;
    }
    DefaultRepositorySystemSession d = (DefaultRepositorySystemSession) rs;
    d.setDependencyGraphTransformer(
        new ChainedDependencyGraphTransformer(
            new AarTypeFixer(),
            new ConflictResolver(
                new HighestVersionSelector(),
                new JavaScopeSelector(),
                new SimpleOptionalitySelector(),
                new JavaScopeDeriver()),
            new JavaDependencyContextRefiner()));
  }
}
