package de.miverix.build.aar;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import org.apache.maven.AbstractMavenLifecycleParticipant;
import org.apache.maven.MavenExecutionException;
import org.apache.maven.RepositoryUtils;
import org.apache.maven.execution.MavenSession;
import org.apache.maven.model.Dependency;
import org.apache.maven.project.MavenProject;
import org.codehaus.plexus.PlexusContainer;
import org.eclipse.aether.RepositorySystem;
import org.eclipse.aether.RepositorySystemSession;
import org.eclipse.aether.artifact.Artifact;
import org.eclipse.aether.artifact.ArtifactTypeRegistry;
import org.eclipse.aether.collection.CollectRequest;
import org.eclipse.aether.graph.DependencyNode;
import org.eclipse.aether.resolution.ArtifactResult;
import org.eclipse.aether.resolution.DependencyRequest;
import org.eclipse.aether.resolution.DependencyResult;

/**
 * Puts the classes of every AAR dependency (direct and transitive, any scope) on the class paths:
 * after the projects are read, resolves each project's AARs, copies each AAR's classes.jar and
 * libs/*.jar to target/aar-classes/, and adds them to the project as system-scope jars. Compiler,
 * kapt, kotlinc and surefire then see them like any other jar. Opt out per project with the
 * property aar.classpath=false.
 */
@Named("aar-classpath")
@Singleton
public class AarClasspathParticipant extends AbstractMavenLifecycleParticipant {
  private final RepositorySystem repoSystem;
  private final PlexusContainer container;

  @Inject
  public AarClasspathParticipant(RepositorySystem repoSystem, PlexusContainer container) {
    this.repoSystem = repoSystem;
    this.container = container;
  }

  @Override
  public void afterProjectsRead(MavenSession session) throws MavenExecutionException {
    // Maven runs this with the extension's class realm as context class loader, and components (such as
    // the https wagon) are looked up only among those visible from it: downloads would fail with
    // "Unsupported transport protocol https". Resolve with the container's realm as context instead.
    ClassLoader previous = Thread.currentThread().getContextClassLoader();
    Thread.currentThread().setContextClassLoader(container.getContainerRealm());
    try {
      for (MavenProject project : session.getProjects()) {
        if ("false".equals(project.getProperties().getProperty("aar.classpath"))) continue;
        try {
          addAarClasses(session, project);
        } catch (Exception e) {
          throw new MavenExecutionException("AAR class path: " + e.getMessage(), e);
        }
      }
    } finally {
      Thread.currentThread().setContextClassLoader(previous);
    }
  }

  private void addAarClasses(MavenSession session, MavenProject project) throws Exception {
    RepositorySystemSession rs = session.getRepositorySession();
    ArtifactTypeRegistry types = rs.getArtifactTypeRegistry();
    boolean anyAar = false;
    CollectRequest collect = new CollectRequest();
    collect.setRootArtifact(RepositoryUtils.toArtifact(project.getArtifact()));
    collect.setRepositories(project.getRemoteProjectRepositories());
    for (Dependency d : project.getDependencies()) {
      if ("system".equals(d.getScope())) continue;
      collect.addDependency(RepositoryUtils.toDependency(d, types));
    }
    if (project.getDependencyManagement() != null) {
      for (Dependency d : project.getDependencyManagement().getDependencies()) {
        collect.addManagedDependency(RepositoryUtils.toDependency(d, types));
      }
    }
    DependencyRequest request = new DependencyRequest(collect,
        (DependencyNode node, List<DependencyNode> parents) ->
            node.getArtifact() != null && "aar".equals(node.getArtifact().getExtension()));
    DependencyResult result = repoSystem.resolveDependencies(rs, request);

    // outside target/ (a 'mvn clean test' deletes target/ after this ran): a cache beside the local repository
    File outDir = new File(rs.getLocalRepository().getBasedir(), ".aar-classes");
    List<Dependency> added = new ArrayList<>();
    for (ArtifactResult ar : result.getArtifactResults()) {
      Artifact a = ar.getArtifact();
      if (a == null || a.getFile() == null || !"aar".equals(a.getExtension())) continue;
      anyAar = true;
      List<File> jars = extract(a, outDir);
      for (int i = 0; i < jars.size(); i++) {
        Dependency d = new Dependency();
        d.setGroupId(a.getGroupId());
        d.setArtifactId(a.getArtifactId() + (i == 0 ? "__aar-classes" : "__aar-libs-" + i));
        d.setVersion(a.getVersion());
        d.setType("jar");
        d.setScope("system");
        d.setSystemPath(jars.get(i).getAbsolutePath());
        added.add(d);
      }
    }
    for (Dependency d : added) project.getModel().addDependency(d);
    if (anyAar) {
      System.out.println("[aar-classpath] " + project.getArtifactId() + ": " + added.size() + " jars from AARs on the class path");
    }
  }

  /** Copies classes.jar and libs/*.jar out of the AAR (once per AAR file version). */
  private static List<File> extract(Artifact a, File outDir) throws IOException {
    File aar = a.getFile();
    String base = a.getGroupId() + "_" + a.getArtifactId() + "-" + a.getVersion();
    File dir = new File(outDir, base);
    File stamp = new File(dir, ".stamp");
    String stampText = aar.getAbsolutePath() + ":" + aar.length() + ":" + aar.lastModified();
    List<File> jars = new ArrayList<>();
    if (stamp.isFile() && new String(Files.readAllBytes(stamp.toPath()), StandardCharsets.UTF_8).equals(stampText)) {
      File cj = new File(dir, "classes.jar");
      if (cj.isFile()) jars.add(cj);
      File libs = new File(dir, "libs");
      File[] list = libs.listFiles((d, n) -> n.endsWith(".jar"));
      if (list != null) {
        java.util.Arrays.sort(list);
        for (File f : list) jars.add(f);
      }
      return jars;
    }
    // extract into a temporary directory, then move it into place (parallel builds share the cache)
    File tmp = new File(outDir, base + ".tmp-" + java.util.UUID.randomUUID());
    tmp.mkdirs();
    Set<String> libNames = new LinkedHashSet<>();
    try (ZipFile zip = new ZipFile(aar)) {
      Enumeration<? extends ZipEntry> en = zip.entries();
      while (en.hasMoreElements()) {
        ZipEntry e = en.nextElement();
        String n = e.getName();
        boolean classes = n.equals("classes.jar");
        boolean lib = n.startsWith("libs/") && n.endsWith(".jar") && n.indexOf('/', 5) < 0;
        if (!classes && !lib) continue;
        File out = new File(tmp, n);
        out.getParentFile().mkdirs();
        try (InputStream in = zip.getInputStream(e)) {
          Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        if (classes) jars.add(0, new File(dir, n)); else libNames.add(n);
      }
    }
    Files.write(new File(tmp, ".stamp").toPath(), stampText.getBytes(StandardCharsets.UTF_8));
    deleteTree(dir);
    if (!tmp.renameTo(dir) && !stamp.isFile()) {
      throw new IOException("could not move " + tmp + " to " + dir);
    }
    deleteTree(tmp);
    List<String> sortedLibs = new ArrayList<>(libNames);
    java.util.Collections.sort(sortedLibs);
    for (String n : sortedLibs) jars.add(new File(dir, n));
    return jars;
  }

  private static void deleteTree(File f) {
    File[] kids = f.listFiles();
    if (kids != null) for (File k : kids) deleteTree(k);
    f.delete();
  }
}
