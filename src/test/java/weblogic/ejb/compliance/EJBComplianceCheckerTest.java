package weblogic.ejb.compliance;

import static org.junit.Assert.*;

import java.rmi.RemoteException;
import java.util.Iterator;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.SessionContext;

import org.junit.Test;

import weblogic.ejb.deployment.dd.DeploymentUnit;
import weblogic.ejb.deployment.dd.RoleDescriptor;
import weblogic.ejb.deployment.dd.SessionBeanDescriptor;
import weblogic.ejb.utils.ErrorCollectionException;

public class EJBComplianceCheckerTest {
  public interface Counter extends EJBObject {
    int next() throws RemoteException;
    int reset();
  }
  public interface CounterHome extends EJBHome {
    Counter create() throws RemoteException, javax.ejb.CreateException;
  }
  /**
   * Two bean rules are broken on purpose: CounterBean is final, and it has no reset() although
   * Counter declares one.
   */
  public static final class CounterBean implements javax.ejb.SessionBean {
    public void ejbCreate() {}
    public int next() { return 1; }
    public void setSessionContext(SessionContext c) {}
    public void ejbRemove() {}
    public void ejbActivate() {}
    public void ejbPassivate() {}
  }

  @Test
  public void reportsEachBrokenRuleOfTheBeanAndUnmappedRoles() throws Exception {
    SessionBeanDescriptor bd = new SessionBeanDescriptor();
    bd.setEJBName("Counter");
    bd.setBeanClassName(CounterBean.class.getName());
    bd.setHomeInterfaceName(CounterHome.class.getName());
    bd.setRemoteInterfaceName(Counter.class.getName());
    DeploymentUnit du = new DeploymentUnit();
    du.setJarFileName("counter.jar");
    du.addBeanDescriptor(bd);
    // No principal is ever mapped to this role, which is what yields the jar-level message.
    du.addRoleDescriptor(new RoleDescriptor("admins"));
    try {
      ComplianceCheckerFactory.getComplianceChecker().checkDeploymentUnit(du, getClass().getClassLoader());
      // checkDeploymentUnit must throw ErrorCollectionException; returning normally fails the
      // test.
      fail();
    } catch (ErrorCollectionException e) {
      StringBuffer all = new StringBuffer();
      for (Iterator it = e.getExceptions().iterator(); it.hasNext();) all.append(((Exception) it.next()).getMessage()).append('\n');
      String s = all.toString();
      assertTrue(s, s.contains("[6.10.2] In EJB Counter, the bean class must NOT be final."));
      assertTrue(s, s.contains("reset() defined in the remote interface"));
      assertTrue(s, s.contains("reset() defined in the remote interface does not exist in the bean"));
      assertTrue(s, s.contains("In jar file counter.jar, No principals were mapped for the security role admins"));
      // The exact count catches a rule that is added or dropped even when all the messages above
      // still match.
      assertEquals(s, 4, e.getExceptions().size());
    }
  }
}
