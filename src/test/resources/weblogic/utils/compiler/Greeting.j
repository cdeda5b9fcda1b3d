package <<pkg>>;
public class <<className>> {
<<methods>>}
@start rule: method
  public String <<methodName>>() { return "<<methodName>>"; }
@end rule: method
