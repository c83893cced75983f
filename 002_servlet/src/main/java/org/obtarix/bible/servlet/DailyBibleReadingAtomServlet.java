package org.obtarix.bible.servlet;

import javax.servlet.http.HttpServlet;

public class DailyBibleReadingAtomServlet extends HttpServlet {
  
  /**
   * HttpServlet is Serializable; a fixed UID keeps serialized instances compatible across
   * recompiles.
   */
  private static final long serialVersionUID = -6911931194683267534L;

}
