package de.miverix.build.aar;

import org.eclipse.aether.RepositoryException;
import org.eclipse.aether.collection.DependencyGraphTransformationContext;
import org.eclipse.aether.graph.DependencyNode;
import org.eclipse.aether.util.graph.transformer.ConflictResolver;
import org.eclipse.aether.util.graph.transformer.NearestVersionSelector;

/**
 * Gradle's rule: of all versions requested for one artifact, the highest wins (ranges are ignored).
 * Only for project dependency graphs (root without a dependency); plugin classpaths (root is the
 * plugin's dependency) keep Maven's nearest-wins.
 */
final class HighestVersionSelector extends ConflictResolver.VersionSelector {
  private final NearestVersionSelector nearest = new NearestVersionSelector();

  @Override
  public ConflictResolver.VersionSelector getInstance(DependencyNode root, DependencyGraphTransformationContext context)
      throws RepositoryException {
    if (root.getDependency() != null) {
      return nearest.getInstance(root, context);
    }
    return this;
  }

  @Override
  public void selectVersion(ConflictResolver.ConflictContext context) {
    ConflictResolver.ConflictItem winner = null;
    for (ConflictResolver.ConflictItem item : context.getItems()) {
      if (winner == null) {
        winner = item;
        continue;
      }
      int c = item.getNode().getVersion().compareTo(winner.getNode().getVersion());
      if (c > 0 || (c == 0 && item.getDepth() < winner.getDepth())) {
        winner = item;
      }
    }
    context.setWinner(winner);
  }
}
