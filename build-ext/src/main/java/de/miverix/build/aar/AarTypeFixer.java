package de.miverix.build.aar;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.eclipse.aether.RepositorySystemSession;
import org.eclipse.aether.artifact.Artifact;
import org.eclipse.aether.artifact.DefaultArtifact;
import org.eclipse.aether.collection.DependencyGraphTransformationContext;
import org.eclipse.aether.collection.DependencyGraphTransformer;
import org.eclipse.aether.graph.Dependency;
import org.eclipse.aether.graph.DependencyNode;

/**
 * Gradle writes POMs whose dependencies on Android libraries carry no {@code <type>aar</type>}.
 * Maven then looks for a .jar that does not exist. This transformer runs after collection and
 * before conflict resolution: every node of type jar (no classifier) whose own POM, already
 * downloaded during collection, says {@code <packaging>aar</packaging>} is turned into type aar.
 */
final class AarTypeFixer implements DependencyGraphTransformer {
  private static final Pattern PACKAGING = Pattern.compile("<packaging>\\s*([^<\\s]+)\\s*</packaging>");
  private final Map<String, String> packagingCache = new ConcurrentHashMap<>();

  @Override
  public DependencyNode transformGraph(DependencyNode node, DependencyGraphTransformationContext context) {
    visit(node, context.getSession(), new IdentityHashMap<>());
    return node;
  }

  private void visit(DependencyNode node, RepositorySystemSession session, Map<DependencyNode, Boolean> seen) {
    if (seen.put(node, Boolean.TRUE) != null) {
      return;
    }
    Dependency dep = node.getDependency();
    if (dep != null) {
      Artifact a = dep.getArtifact();
      if ("jar".equals(a.getExtension()) && a.getClassifier().isEmpty() && "aar".equals(packaging(session, a))) {
        Map<String, String> props = new HashMap<>(a.getProperties());
        props.put("type", "aar");
        props.put("constitutesBuildPath", "false");
        props.put("includesDependencies", "false");
        props.put("language", "android");
        Artifact aar = new DefaultArtifact(a.getGroupId(), a.getArtifactId(), "", "aar", a.getVersion(), props, a.getFile());
        node.setArtifact(aar);
      }
    }
    for (DependencyNode child : node.getChildren()) {
      visit(child, session, seen);
    }
  }

  private String packaging(RepositorySystemSession session, Artifact a) {
    String key = a.getGroupId() + ':' + a.getArtifactId() + ':' + a.getVersion();
    return packagingCache.computeIfAbsent(key, k -> {
      try {
        Artifact pom = new DefaultArtifact(a.getGroupId(), a.getArtifactId(), "", "pom", a.getVersion());
        File base = session.getLocalRepository().getBasedir();
        File f = new File(base, session.getLocalRepositoryManager().getPathForLocalArtifact(pom));
        if (!f.isFile()) {
          return "";
        }
        String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        // only look at the project's own <packaging>, which comes before <dependencies>
        int cut = text.indexOf("<dependencies>");
        Matcher m = PACKAGING.matcher(cut > 0 ? text.substring(0, cut) : text);
        return m.find() ? m.group(1) : "jar";
      } catch (Exception e) {
        return "";
      }
    });
  }
}
