/*
 * Gives ImplementationVersion a default version string and a package name, for the feed's
 * generator field.
 */
package org.obtarix.bible.servlet;

import org.obtarix.util.version.ImplementationVersion;

public class Version extends ImplementationVersion {

  @Override
  public String getDefaultVersion() {
    return "2008.03.14";
  }

  @Override
  public String getFullyQualifiedPackage() {
    return "org.obtarix.bible.servlet";
  }

}
