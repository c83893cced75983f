package org.obtarix.util.version;

import org.apache.log4j.Logger;

/**
 * Tells the version of a package from the Implementation-Version of its jar's manifest.
 */
public abstract class ImplementationVersion {
  private Logger log = Logger.getLogger(this.getClass());

  /**
   * Returns the version to tell when the package's manifest has none.
   * @return the default version.
   */
  public abstract String getDefaultVersion();

  /**
   * Returns the name of the package whose version is told.
   * @return a fully qualified package name.
   */
  public abstract String getFullyQualifiedPackage();

  /**
   * Returns the Implementation-Version of the package, or the default version when there is none,
   * as when its classes are not loaded from a jar.
   * @return the version.
   */
  public String getVersion() {
    // Package.getPackage returns null when no class of that package is loaded through the caller's
    // loader; this counts as having no version.
    Package pkg = Package.getPackage(getFullyQualifiedPackage());
    String version = (pkg == null) ? null : pkg.getImplementationVersion();
    // Also null when the manifest has no Implementation-Version, as with classes run from a
    // directory.
    if (version == null) {
      log.debug("No Implementation-Version for " + getFullyQualifiedPackage() + ", using the default");
      return getDefaultVersion();
    }
    return version;
  }

}
