/*
 * Drives DailyBibleReadingAtomServlet with a mocked config, request and response. It points
 * user.home at a temporary folder so that the store's files stay apart from the real ones. The
 * tests check that kept readings come before today's in the RSS output, and that an unreadable
 * feed URL gives an error status with nothing written. They also check that Version falls back to
 * its default when there is no manifest.
 */
package org.obtarix.bible.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.obtarix.bible.store.StoreFactory;

public class DailyBibleReadingAtomServletTest {

  @Rule
  public TemporaryFolder home = new TemporaryFolder();

  private String userHome;
  private HttpServletResponse response = mock(HttpServletResponse.class);
  private StringWriter out = new StringWriter();

  @Before
  public void setUp() throws Exception {
    // The store keeps its folder under user.home.
    userHome = System.getProperty("user.home");
    // Set before the store is first used; tearDown restores the real value so that later tests are
    // unaffected.
    System.setProperty("user.home", home.getRoot().toString());
    // The writer wraps a StringWriter, so everything the servlet prints can be read back from out.
    when(response.getWriter()).thenReturn(new PrintWriter(out));
  }

  @After
  public void tearDown() {
    System.setProperty("user.home", userHome);
  }

  private void get(String readingFeedUrl) throws Exception {
    ServletConfig config = mock(ServletConfig.class);
    when(config.getInitParameter("readingFeedUrl")).thenReturn(readingFeedUrl);
    DailyBibleReadingAtomServlet servlet = new DailyBibleReadingAtomServlet();
    servlet.init(config);
    servlet.doGet(mock(HttpServletRequest.class), response);
  }

  @Test
  public void servesKeptReadingsThenToday() throws Exception {
    // The first day of last month is kept by getAll, whatever today is.
    Calendar first = Calendar.getInstance();
    first.add(Calendar.MONTH, -1);
    // Calendar months count from 0, so one is added to get the store's month, with day 1.
    StoreFactory.getStore().store(first.get(Calendar.YEAR), first.get(Calendar.MONTH) + 1, 1, "Earlier reading");

    get(new File("../stubs/daily-reading.xml").toURI().toString());

    verify(response).setContentType("application/rss+xml");
    String rss = out.toString();
    assertTrue(rss, rss.contains("<title>Daily Bible Reading</title>"));
    assertTrue(rss, rss.contains("<generator>DailyBibleReadingAtomServlet " + new Version().getVersion() + "</generator>"));
    int earlier = rss.indexOf("<description>Earlier reading</description>");
    int today = rss.indexOf("<description>Hosea 1-4; Psalm 119:1-24; Revelation 3</description>");
    // earlier > 0 rules out a missing reading (-1), and the kept reading must come before today's.
    assertTrue(rss, earlier > 0 && today > earlier);
  }

  @Test
  public void unreadableFeedAnswersAnErrorStatus() throws Exception {
    get(new File(home.getRoot(), "missing.xml").toURI().toString());

    verify(response).sendError(HttpServletResponse.SC_BAD_GATEWAY);
    // never() shows that the servlet answers with an error without asking for a writer, so the
    // body stays empty.
    verify(response, never()).getWriter();
    assertEquals("", out.toString());
  }

  @Test
  public void versionWithoutManifestIsTheDefault() {
    assertEquals("2008.03.14", new Version().getVersion());
  }
}
