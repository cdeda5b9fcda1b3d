package weblogic.service;

import java.io.Serializable;

import javax.naming.Name;

/**
 * The settings of a service as rmic writes them (serialized next to the stub, see Service2Java)
 * and ServiceRuntimeDescriptor reads them back.
 */
public class ServiceDeploymentDescriptor implements ServiceDescriptor, Serializable {
  private static final long serialVersionUID = 4377214658341238567L;
  /**
   * The only values setLoadAlgorithm accepts, matched exactly and case-sensitively; loadAlgorithm
   * starts at the first.
   */
  static final String[] LOAD_ALGORITHMS = {"default", "round-robin", "random", "weight-based"};

  private boolean enableFailOver;
  private boolean enableLoadBalancing;
  private boolean stickToFirstServer;
  private boolean methodsAreIdempotent;
  private String loadAlgorithm = "default";
  private String replicaHandlerClassName;
  private String callRouterClassName;
  /**
   * Seconds, as ServiceDescriptor documents: 180 is three minutes.
   */
  private int replicaListRefreshInterval = 180;
  private String serviceClassName;
  private Name serviceName;

  /** Not replicated: calls stay on the replica the stub was made for. */
  public ServiceDeploymentDescriptor() {
    this(false);
  }

  /** replicated: the stub balances calls over the replicas and fails over among them. */
  public ServiceDeploymentDescriptor(boolean replicated) {
    // Fail-over and load balancing start out together; stickToFirstServer and methodsAreIdempotent
    // stay false either way.
    enableFailOver = replicated;
    enableLoadBalancing = replicated;
  }

  public boolean getEnableFailOver() { return enableFailOver; }
  public void setEnableFailOver(boolean flag) { enableFailOver = flag; }
  public boolean getEnableLoadBalancing() { return enableLoadBalancing; }
  public void setEnableLoadBalancing(boolean flag) { enableLoadBalancing = flag; }
  public boolean getStickToFirstServer() { return stickToFirstServer; }
  public void setStickToFirstServer(boolean flag) { stickToFirstServer = flag; }
  public boolean getMethodsAreIdempotent() { return methodsAreIdempotent; }
  public void setMethodsAreIdempotent(boolean state) { methodsAreIdempotent = state; }

  public String getLoadAlgorithm() { return loadAlgorithm; }

  /**
   * null, "Random" or any other name outside LOAD_ALGORITHMS throws and leaves the current
   * algorithm unchanged.
   */
  public void setLoadAlgorithm(String algorithm) throws IllegalArgumentException {
    for (int i = 0; i < LOAD_ALGORITHMS.length; i++) {
      if (LOAD_ALGORITHMS[i].equals(algorithm)) {
        loadAlgorithm = algorithm;
        return;
      }
    }
    throw new IllegalArgumentException("Unknown load algorithm '" + algorithm
      + "': use default, round-robin, random or weight-based");
  }

  public String getReplicaHandlerClassName() { return replicaHandlerClassName; }
  public void setReplicaHandlerClassName(String name) { replicaHandlerClassName = name; }
  public String getCallRouterClassName() { return callRouterClassName; }
  public void setCallRouterClassName(String name) { callRouterClassName = name; }
  public int getReplicaListRefreshInterval() { return replicaListRefreshInterval; }
  /**
   * No range check: any int, including zero or a negative one, is stored as given.
   */
  public void setReplicaListRefreshInterval(int seconds) { replicaListRefreshInterval = seconds; }
  public String getServiceClassName() { return serviceClassName; }
  public void setServiceClassName(String name) { serviceClassName = name; }
  public Name getServiceName() { return serviceName; }
  public void setServiceName(Name name) { serviceName = name; }

  /**
   * Lists every setting for logs; a null class name or serviceName prints as "null".
   */
  public String toString() {
    return "ServiceDeploymentDescriptor[failOver=" + enableFailOver + ", loadBalancing=" + enableLoadBalancing
      + ", stickToFirstServer=" + stickToFirstServer + ", idempotent=" + methodsAreIdempotent
      + ", loadAlgorithm=" + loadAlgorithm + ", replicaHandler=" + replicaHandlerClassName
      + ", callRouter=" + callRouterClassName + ", refreshInterval=" + replicaListRefreshInterval
      + ", serviceClass=" + serviceClassName + ", serviceName=" + serviceName + "]";
  }
}
