package weblogic.ejb.utils;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import weblogic.deployment.descriptors.EnvironmentEntry;
import weblogic.ejb.deployment.dd.ContainerTransaction;
import weblogic.ejb.deployment.dd.DeploymentUnit;
import weblogic.ejb.deployment.dd.DescriptorLoader;
import weblogic.ejb.deployment.dd.SessionBeanDescriptor;

public class DDConverterTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void convertsAnEjb10SessionDescriptorToEjb11Xml() throws Exception {
    File old = tmp.newFile("old.txt");
    FileWriter w = new FileWriter(old);
    // beanHomeName becomes the bean's name, which is how the descriptor is looked up below.
    w.write("; EJB 1.0\n(SessionDescriptor\n beanHomeName ejb.TraderHome\n enterpriseBeanClassName ex.TraderBean\n"
      + " homeInterfaceClassName ex.TraderHome\n remoteInterfaceClassName ex.Trader\n stateManagementType STATEFUL_SESSION\n"
      + " (accessControlEntries DEFAULT [traders])\n"
      + " (controlDescriptors (DEFAULT transactionAttribute TX_REQUIRES_NEW))\n"
      + " (environmentProperties maxBeansInCache 7 tradeLimit 500)\n)\n");
    w.close();
    File dir = new File(tmp.getRoot(), "out");
    // Output directory first, then the old descriptor; writeXML puts ejb-jar.xml and
    // weblogic-ejb-jar.xml into it.
    DDConverter c = new DDConverter(dir.getPath(), old.getPath());
    // Parse, build and write must run in this order, each using the previous step's result.
    c.parseOldDD();
    c.createNewDD();
    c.writeXML();

    DeploymentUnit du = new DescriptorLoader(new File(dir, "ejb-jar.xml"), new File(dir, "weblogic-ejb-jar.xml")).createDeploymentUnit();
    SessionBeanDescriptor bd = (SessionBeanDescriptor) du.getBeanDescriptor("ejb.TraderHome");
    assertTrue(bd.isStateful());
    assertEquals("ex.TraderBean", bd.getBeanClassName());
    // maxBeansInCache lands in the cache descriptor, so the first environment entry must be
    // tradeLimit's 500.
    assertEquals(7, bd.getCacheDescriptor().getMaxBeansInCache());
    assertEquals("500", ((EnvironmentEntry) bd.getAllEnvironmentEntries().iterator().next()).getValueString());
    ContainerTransaction ct = (ContainerTransaction) du.getAllContainerTransactions().iterator().next();
    assertEquals(3, ct.getTransactionAttribute());  // RequiresNew
    // DEFAULT [traders] yields a role named traders whose only principal is traders.
    assertEquals("[traders]", du.getRoleDescriptor("traders").getAllSecurityPrincipals().toString());
  }

  @Test
  public void stopsAtASyntaxErrorWithItsLine() throws Exception {
    File old = tmp.newFile("bad.txt");
    FileWriter w = new FileWriter(old);
    // The bracket list on the third line is closed by ')' instead of ']'.
    w.write("(SessionDescriptor\n beanHomeName ejb.TraderHome\n (accessControlEntries DEFAULT [traders)\n)\n");
    w.close();
    DDConverter c = new DDConverter(new File(tmp.getRoot(), "out").getPath(), old.getPath());
    try {
      c.parseOldDD();
      fail();
    } catch (DDConverterCollectionException e) {
      // The message is the path, then ":(" line "): ", then the parser's text.
      assertEquals(old.getPath() + ":(3): Expected string or ']'. Got character ')'", e.getMessage());
    }
  }

  @Test
  public void stopsWhenTheJdbcPersistenceOfACmpEntityCannotBeConverted() throws Exception {
    File old = tmp.newFile("cmp.txt");
    FileWriter w = new FileWriter(old);
    w.write("(EntityDescriptor\n beanHomeName ejb.AccountHome\n enterpriseBeanClassName ex.AccountBean\n"
      + " homeInterfaceClassName ex.AccountHome\n remoteInterfaceClassName ex.Account\n primaryKeyClassName java.lang.String\n"
      + " containerManagedFields [id balance]\n (environmentProperties persistentStoreType jdbc)\n)\n");
    w.close();
    DDConverter c = new DDConverter(new File(tmp.getRoot(), "out").getPath(), old.getPath());
    // Parsing succeeds; the jdbc store only fails when the new descriptor is built.
    c.parseOldDD();
    try {
      c.createNewDD();
      fail();
    } catch (DDConverterCollectionException e) {
      // Failures are collected rather than thrown one by one; exactly one is reported here.
      assertEquals(1, e.getExceptions().size());
    }
  }
}
