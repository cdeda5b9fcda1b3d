/*
 * Reads a JSP 1.1 tag library descriptor from a stream, turns each <tag> entry into a TagInfo by
 * introspecting its handler class with JavaBeans, and then turns custom-tag uses on a page into
 * Java scriptlet source text. The constructor parses the descriptor with a SAX parser into a
 * Taglib tree and validates it. processTag (for a tag with no body), processStartTag and
 * processEndTag emit the handler's variable, setter calls and the doStartTag/body/doEndTag
 * protocol. State shared between these calls lives in JspContext attributes: a stack of open tags,
 * a stack of scopes of declared scripting variables, per-name counters for unique variable names,
 * and a table of bean classes. Each processStartTag must be matched by a processEndTag for the
 * same tag name, in nesting order.
 */
package weblogic.servlet.jsp;

import com.sun.java.util.collections.Iterator;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Stack;
import java.util.Vector;

import javax.servlet.jsp.tagext.TagAttributeInfo;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagInfo;
import javax.servlet.jsp.tagext.TagLibraryInfo;
import javax.servlet.jsp.tagext.VariableInfo;

import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;

import weblogic.servlet.jsp.stdtag.Attribute;
import weblogic.servlet.jsp.stdtag.Tag;
import weblogic.servlet.jsp.stdtag.Taglib;
import weblogic.servlet.jsp.stdtag.TaglibParser;
import weblogic.utils.UnsyncHashtable;
import weblogic.utils.UnsyncStringBuffer;
import weblogic.xml.dtdc.DataElement;
import weblogic.xml.dtdc.Handler;
import weblogic.xml.dtdc.XmlElement;

/** Implementation of a taglib as defined in JSP version 1.1.
 *
 */

public class StandardTagLib 
  extends TagLibraryInfo 
  implements TagLib 
{
  // Context attribute names: the stack of open tags and the stack of
  // scopes of declared variables.
  private static final String VAR_CONTEXT_NAME = "_jsp.taglib.varcontext";
  private static final String DECLARED_VARS_NAME = "_jsp.taglib.declared";

  /**
   * Set by the constructor from the parser's top-level element; every process*Elements method
   * reads it.
   */
  Taglib dd; // the parsed taglib descriptor
  /**
   * Keyed by tag name, so a later <tag> with the same name replaces an earlier one.
   */
  UnsyncHashtable tagtable = new UnsyncHashtable(); // Hashtable of ti's
  /**
   * Loader used to resolve TagExtraInfo variable classes; when null, Class.forName is used
   * instead.
   */
  private ClassLoader mycl;
  /**
   * Compared as a string against the descriptor's jspversion in processVersionElements.
   */
  private static final String JSP_VERSION = "1.1";

  /**
   * Debug print to standard error.
   */
  static void p(String s) {
    System.err.println("*StdTagLib: "+s);
  }

  public StandardTagLib(String pfx, String  uri, InputStream stream, 
			ClassLoader c, JspContext ctx) 
    throws IOException, SAXException, JspException
  {
    super(pfx,uri);
    mycl = c;
    // Replaces any declared-variables stack in ctx with a fresh one holding a single base Scope,
    // so scope lookups later in this page start clean.
    initializeVarStack(ctx);
    try {
      Parser p = new TaglibParser();
      // The handler builds element objects from the stdtag package, and its top-level result is
      // cast to Taglib.
      Handler xh = new Handler("weblogic.servlet.jsp.stdtag",false);
      p.setDocumentHandler(xh);
      p.parse(new InputSource(new InputStreamReader(stream)));
      dd = (Taglib) xh.getTopLevel();
     
      // The tags are processed first and the descriptor-level fields after them; any of these
      // steps can throw and abort construction.
      processTagElements(c);
      processShortnameElements();
      processTlibVersionElements();
      processInfoElements();
      processVersionElements();
    } finally {
      // Runs whether parsing and validation succeed or throw, so the caller's stream is closed
      // either way.
      stream.close();
    }
  }

  /**
   * Creates the table on first use and stores it under a context attribute, so later calls with
   * the same context share one table.
   */
  private Hashtable getBeans(JspContext ctx) {
    Hashtable beans = (Hashtable)ctx.getAttribute("weblogic.jsp.beans");
    if (beans == null) {
      beans = new Hashtable();
      ctx.setAttribute("weblogic.jsp.beans", beans);
    }
    return beans;
  }

  /**
   * This method throws every time, so code after a call runs only when no error occurred; the
   * return statements that follow some calls exist only to satisfy the compiler.
   */
  private void jspException(String o) throws JspException {
    throw new JspException("Error in tag library at: '"+super.uri+"': "+o);
  }

  private void processTagElements(ClassLoader cl) throws SAXException, 
  JspException 
  {
    // Every <tag> element is processed and counted; a descriptor with no tags is rejected below.
    Iterator e = dd.getTagElements().iterator();
    int count=0;
    while (e.hasNext()) {
      processTag((Tag)e.next(),cl);
      count++;
    }

    if (count == 0) {
      jspException("Tag Library Descriptor '"+super.uri
       +"' contains no Tag descriptions");
    }

    // The array is sized from the table, so tags with the same name collapse into one entry, and
    // its order follows hashtable enumeration, not the descriptor.
    super.tags = new TagInfo[tagtable.size()];
    count=0;
    Enumeration ee = tagtable.keys();
    while (ee.hasMoreElements()) {
      super.tags[count++] = (TagInfo)tagtable.get(ee.nextElement());
    }
  }

  /**
   * Reads only the first data element and trims it. For example, "  foo  " gives "foo", while an
   * element with no data or only blanks gives null.
   */
  private String getPCData(XmlElement elem) throws JspException {
    Iterator e = elem.getDataElements().iterator();
    if (!e.hasNext()) return null;
    String s = ((DataElement)e.next()).getValue().trim();
    if (s.length() == 0) return null;
    return s;
  }

  /** Process a <tag> description and add its ti (MyTagInfo) to tagtable.
   */

  private void processTag(Tag dd, ClassLoader cl) 
    throws SAXException, JspException 
  {
    String      tagName = null;
    String      tagClassName = null;
    TagExtraInfo tei = null;
    String      tagBodyContent = null;
    String      tagInfo = null;
    TagAttributeInfo[] attInfoArray;
    String      teiClassName = null;
    java.lang.Class tlhClass = null;
    java.beans.BeanInfo bi = null;
    boolean isBT = false;

    // Name and tagclass are required; because jspException throws, a null value never reaches the
    // code below.
    if ((tagName = getTagName(dd)) == null) {
      jspException("the <name> attribute of a <tag> description may not be empty");
    }
    if ((tagClassName = getTagClassName(dd)) == null) {
      jspException("the <tagclass> attribute of a <tag> description may not be empty");
    }
    // The teiclass is optional. Beans.instantiate loads and creates it through the given loader,
    // and each failure is reported as a JspException naming the tag.
    if ((teiClassName = getTagExtraInfoClassName(dd)) != null) {
      try {
	tei = (TagExtraInfo)java.beans.Beans.instantiate(cl, teiClassName);
      } catch (ClassNotFoundException cnf) {
	jspException("For tag '"+tagName+"', cannot load extra info class '"
         +teiClassName+"'");
      } catch (ClassCastException cnf) {
        jspException("For tag '"+tagName+"', extra info class '"
        +teiClassName+"' does not extend "
        +"javax.servlet.jsp.tagext.TagExtraInfo");
      } catch (java.io.IOException cnf) {
	jspException("For tag '"+tagName+"', cannot load extra info class '"
         +teiClassName+"': "+cnf);
      }
    } 
    tagBodyContent = getTagBodyContent(dd);
    // When the descriptor has no <bodycontent>, the tag is treated as having "JSP" body content.
    if (tagBodyContent == null) tagBodyContent = "JSP";
    tagInfo = getTagInfo(dd);
    
    // introspect class
    Class tc = null; // assigned below...
    try {
      if (cl == null)
	tc = Class.forName(tagClassName);
      else 
	tc = cl.loadClass(tagClassName);
    } catch (ClassNotFoundException cnf) {
      jspException("cannot find tag class: '"+tagClassName+"'");
    }
    try {
      // Object.class is the stop class, so properties inherited from Object are left out of the
      // bean info.
      bi = Introspector.getBeanInfo(tc, Object.class);

      // BodyTag is checked first. A class that implements it passes without the Tag check, and
      // isBT later selects the body-handling code that is generated.
      isBT = BeanUtils.implementsInterface(tc,"javax.servlet.jsp.tagext.BodyTag");
      if (!isBT && !BeanUtils.implementsInterface(tc,"javax.servlet.jsp.tagext.Tag"))
	jspException("class "+tc.getName()
          +" doesn't implement javax.servlet.jsp.tagext.Tag");

    } catch (Exception e) {
      jspException("error introspecting class: '"+tagClassName+"': "+e);
    }

    Iterator i = dd.getAttributeElements().iterator();
    String    attName = null;
    Class     attClass = null;
    boolean   isReq = false, isRt = false;
    MyAttInfo info = null;
    UnsyncHashtable attInfos = new UnsyncHashtable();

    // For Each XML attribute element, generate MyAttInfo and add to hashtable:
    while (i.hasNext()) {
      Attribute att = (Attribute)i.next();
      // Reset on each pass so no value carries over from the previous <attribute>.
      attClass = null; isReq = false; isRt = false; info = null;
      // Names are lowercased, because genericStartBegin lowercases page attribute names before
      // looking them up.
      attName = getAttributeName(att).toLowerCase();
      isReq = getAttributeRequired(att);
      isRt = getAttributeRtValue(att);
      
      // find the setXXX() method in the BeanInfo to match this spec attribute:
      PropertyDescriptor pd = getPD(bi,attName);
      if (pd == null)
	jspException("The Tag class '"+tagClassName+"' has no setter method "
         +" corresponding to TLD declared attribute '"+attName+"', "
         +"(JSP 1.1 spec, 5.4.1)");

      // now do error checking:
      if (pd.getWriteMethod() == null) 
	jspException("There is no setter method for property '"+attName
         +"', for Tag class '"+tagClassName+"'");
      Class[] cc = pd.getWriteMethod().getParameterTypes();
      if (cc == null || cc.length != 1)
	jspException("The setter method for property '"+attName+"', for Tag "
         +"class '"+tagClassName+"' doesn't take one parameter");

    // Now, create and cache MyAttInfo:
    attClass = cc[0];
    // Records whether a literal string can be converted to the setter's parameter type;
    // addAllSetters relies on this for values that are not request-time expressions.
    boolean isSC = BeanUtils.isStringConvertible(attClass);
    info = new MyAttInfo(attName,isReq,isRt,attClass,pd,isSC);
    // Entries are keyed by the lowercased name, the same key that verifyAttributes and
    // addAllSetters use.
    attInfos.put(attName,info);
      
    } // done loop for each <attribute> element

    // Any other writable property also becomes an attribute, not required and not request-time, so
    // a page may set any bean property, not just those declared in the descriptor.
    PropertyDescriptor[] pdar = bi.getPropertyDescriptors();
    Class   pclass = null;
    int     tmp;

    //
    // Now, for each property with a one-argument setter whose name
    // is not one of the ones we already cached, add an entry.
    // The name we use is the property name, lowercased, and
    // assume 'required = false', 'isRT = false'.
    //

    for (tmp=0;pdar!=null && (tmp<pdar.length);tmp++)
    {
      // A property already declared in the descriptor keeps its declared required and rtexprvalue
      // flags.
      if (attInfos.get(pdar[tmp].getName().toLowerCase()) != null)
	continue;

      if (pdar[tmp].getWriteMethod()!=null)
      {
	pclass = null; attName = pdar[tmp].getName().toLowerCase();
	Class[] pc = pdar[tmp].getWriteMethod().getParameterTypes();
	// Setters that do not take exactly one argument are skipped silently here, unlike declared
	// attributes, which fail.
	if (pc==null || pc.length != 1) continue;
	pclass = pc[0];
	boolean isSC = BeanUtils.isStringConvertible(pclass);
	info = new MyAttInfo(attName,false,false,pclass,pdar[tmp],isSC);
	attInfos.put(attName,info); 
      }
    } // loop for each property

    // Copies all attribute infos into an array in hashtable enumeration order.
    int size = attInfos.size();
    attInfoArray = new TagAttributeInfo[size];
    tmp = 0;
    Enumeration e = attInfos.keys();
    while(e.hasMoreElements()) {
      attInfoArray[tmp++] = (TagAttributeInfo)attInfos.get(e.nextElement());
    }

    MyTagInfo ti = new MyTagInfo(tagName, tagClassName, tagBodyContent,
				 tagInfo, this, tei, attInfoArray);
    // isBodyTag is set after construction; the code generators read it to choose the body
    // handling.
    ti.isBodyTag = isBT;
    tagtable.put(tagName, ti);
  }

  /**
   * Get the specified property descriptor for the specified property
   * in the given bean
   */
  private PropertyDescriptor getPD(BeanInfo bi, String prop) throws JspException {
    // Linear search ignoring case that returns the first matching descriptor, or null. For
    // example, "maxrows" matches the property "maxRows".
    PropertyDescriptor[] pdar = bi.getPropertyDescriptors();
    for (int tmp = 0; tmp < pdar.length; tmp++) {
      if (prop.equalsIgnoreCase(pdar[tmp].getName())) {
	return pdar[tmp];
      }
    }
    return null;
  }

  /**
   * The match is exact and case-sensitive against the names in super.tags; an unknown tag name
   * throws.
   */
  private MyTagInfo getTI(String tagName) throws JspException {
    for (int i = 0; super.tags != null && i < super.tags.length; i++) { 
      if (tagName.equals(super.tags[i].getTagName())) {
	return (MyTagInfo)super.tags[i];
      }
    }
    jspException("no handler for tagname='"+tagName+"'");
    return null;
  }

  /**
   * Prefixes an underscore and turns dots into underscores. For example, "com.x.MyTag.0" becomes
   * "_com_x_MyTag_0".
   */
  private String name2varname(String s) {
    return "_" + s.replace('.','_');
  }

  /**
   * Keeps a counter per string in a context attribute named by that string itself. The current
   * count is used and the stored count is incremented, so "int" gives "_int_0", then "_int_1".
   */
  private String nextVarName(String s, JspContext ctx) {
    Integer I = (Integer) ctx.getAttribute(s); 
    if (I == null) I = new Integer(0);
    ctx.setAttribute(s,new Integer(I.intValue() + 1));
    return name2varname(s+'.'+I.intValue());
  }
  
  /**
   * Builds TagData on a clone of h. Each key also gets a lowercased alias unless that key already
   * exists, so an attribute "Name" is visible under both "Name" and "name".
   */
  private TagData makeTagData(Hashtable h) {
    Hashtable clone = (Hashtable)h.clone();
    TagData td = new TagData(clone);
    Enumeration e = h.keys();
    while (e.hasMoreElements()) {
      String elem = (String)e.nextElement();
      Object o = h.get(elem);
      elem = elem.toLowerCase();
      if (td.getAttribute(elem) == null)
	td.setAttribute(elem,o);
    }
    return td;
  }

  /**
   * Verify that all required attributes are present (looked up by
   * lowercased name in nti).  Also, call on any associated tag extra
   * info object to validate the attributes as originally passed in.
   */

  private void verifyAttributes(TagInfo ti, Properties nti, 
    Properties origti)
    throws JspException 
  {
    // Required attributes are checked against the lowercased copy, while the TagExtraInfo sees the
    // original-case attributes plus their lowercase aliases.
    TagAttributeInfo[] attinfo = ti.getAttributes();
      for (int i = 0; attinfo != null && i < attinfo.length; i++) {
	if (attinfo[i].isRequired()) {
	  Object o = nti.get(attinfo[i].getName().toLowerCase());
	  if (o == null)
	    jspException("required attribute '"
	     +attinfo[i].getName()+"' not specified for tag '"
	     +ti.getTagName()+"'");
	}
      }
      TagExtraInfo tei = ti.getTagExtraInfo();
      if (tei != null) {
	TagData td = makeTagData(origti);
	if (!tei.isValid(td)) {
	  jspException("extra info class "+tei.getClass().getName()
	  +" rejected the attributes for this instance of tag "
	  +ti.getTagName());
	}
      }
  }

  /**
   * Pushes an open tag onto the open-tag stack, creating the stack in the context on first use.
   */
  private void pushVarContext(ContextHelper h, JspContext ctx) {
    Stack s = (Stack)ctx.getAttribute(VAR_CONTEXT_NAME);
    if (s == null) {
      s = new Stack();
      ctx.setAttribute(VAR_CONTEXT_NAME,s);
    }
    s.push(h);
  }

  /**
   * A close tag with no open tag on the stack is reported as an error instead of letting the stack
   * throw.
   */
  private ContextHelper popVarContext(JspContext ctx) throws JspException {
    Stack s =(Stack)ctx.getAttribute(VAR_CONTEXT_NAME);
    if (s == null || s.isEmpty()) 
      jspException("close tag appears to be invalid, no matching open tag");
    ContextHelper c = (ContextHelper)s.pop();
    return c;
  }

  /**
   * Returns the generated variable of the innermost open tag, or the literal text "null", which
   * ends up in generated code as setParent(null).
   */
  private String getParentVarName(JspContext ctx) {
    Stack s = (Stack)ctx.getAttribute(VAR_CONTEXT_NAME);
    if (s == null || s.isEmpty())
      return "null";
    else 
      return ((ContextHelper)s.peek()).varName;
  }

  /**
   * For each variable in the given scope, emits an assignment from a page attribute. For example,
   * a variable row of class String yields: row = (String)pageContext.getAttribute("row");
   */
  private void syncTagExtra(MyTagInfo ti, int scope, 
    UnsyncStringBuffer sb, JspContext ctx, Hashtable h)
  {
    TagExtraInfo tei = ti.getTagExtraInfo(); 
    if (tei == null) {
      return;
    }
    // Without an extra info object, or when it returns null variable info, nothing is emitted.
    TagData td = makeTagData(h);
    VariableInfo[] vi = tei.getVariableInfo(td);
    if (vi == null) 
      return;
    
    for (int i = 0; i < vi.length; i++) { 
      if (scope == vi[i].getScope()) {
	sb.append(vi[i].getVarName()+" = ("+vi[i].getClassName()
			   +")pageContext.getAttribute(\""+vi[i].getVarName()
			   +"\");\n");
      }
    }
  }

  /**
   * Emits declarations only for variables in the given scope whose declare flag is true.
   */
  private void declareTagExtra(MyTagInfo ti, int scope, UnsyncStringBuffer
    sb, JspContext ctx, Hashtable h) 
    throws JspException
  {
    TagExtraInfo tei = ti.getTagExtraInfo(); 
    if (tei == null) {
      return;
    }
    TagData td = makeTagData(h);
    VariableInfo[] vi = tei.getVariableInfo(td);
    if (vi == null) 
      return;

    for (int i = 0; i < vi.length; i++) {
      if (scope == vi[i].getScope() && vi[i].getDeclare()) {
	// is the vi a "beans.put-able" class
	try {
	  Class cl = null;
	  // When the variable's class can be loaded, it is recorded in the beans table under the
	  // variable name; when it cannot, the variable is still declared.
	  if (mycl == null)
	    cl = Class.forName(vi[i].getClassName());
	  else 
	    cl = mycl.loadClass(vi[i].getClassName());
	  getBeans(ctx).put(vi[i].getVarName(), cl);
	} catch (ClassNotFoundException npe) {
	  // okay, it just isn't a beans class
	}
	// If a scope on the stack already has this name, no new declaration is emitted, but the class
	// name must match exactly.
	String viscls = getVisibleVariableType(ctx, 
          vi[i].getVarName());
	if (viscls != null) {
	  // already declared in a visible scope: it must have
	  // the same class we now want to declare it as.
	  if (!vi[i].getClassName().equals(viscls)) {
	    jspException("variable '"+vi[i].getVarName()
             +"' previously declared as type "+viscls
             +", now declared as type "+vi[i].getClassName());
	  }
	} else {
	  // Emits a null-initialized declaration and records it in the current scope, so nested or
	  // later tags see it as already declared.
	  sb.append(vi[i].getClassName()+' '+vi[i].getVarName()
	  +" = null;\n");
	  addVarToScope(ctx,vi[i].getVarName(),vi[i].getClassName());
	}
      }
    }
  }

  /** 
   * This generates the code that processes a startElement or startTag
   * action.
   */

  private ArgHelper genericStartBegin(String tagName, 
    Properties orignti, JspContext ctx, boolean startTag) throws 
    JspExtensionException
  {
    // need to copy the props, to make them all lowercase!
    Properties origti = (Properties)orignti;
    // Builds a lowercased copy of the attributes for lookups. If two keys differ only in case, the
    // value enumerated last wins.
    Properties nti = new Properties();
    Enumeration e = orignti.keys();
    while (e.hasMoreElements()) {
      String k = (String)e.nextElement();
      String v = orignti.getProperty(k);
      k = k.toLowerCase();
      nti.put(k,v);
    }
    orignti = nti;

    ArgHelper rv = new ArgHelper();

    // Unknown tag names and missing required attributes fail here, before any code is generated.
    MyTagInfo ti = getTI(tagName);
    verifyAttributes(ti, orignti, origti);
    UnsyncStringBuffer sb = rv.sb;
    sb.append("<% // begin "+tagName+" custom tag block...\n");
    // The handler variable is named from the tag class and its counter. For example, the first use
    // of class a.B gives "_a_B_0".
    String varName = nextVarName(((TagInfo)ti).getTagClassName(),ctx);
    sb.append(((TagInfo)ti).getTagClassName(
    )+' '+varName+" = null;\n");
    sb.append("/*** declare AT_BEGIN TagExtra Vars here ***/\n");
    // AT_BEGIN variables are declared before the handler is created, so they exist when the sync
    // after doStartTag assigns them.
    declareTagExtra(ti, VariableInfo.AT_BEGIN, sb, ctx, origti);
           
    // The generated code assigns _activeTag and uses pageContext, out, Tag, BodyTag and
    // JspTagException, so these must be in scope in the page this text is inserted into.
    sb.append(varName+" = new "+((TagInfo)ti).getTagClassName()+"();\n");
    // WARNING: Make sure that ActiveTag doesn't conflict with
    // user defined vars...
    sb.append("_activeTag = "+varName+";\n");
    
    // WIRE IN THE TAG WITH APPROPRIATE CONTEXTS
    sb.append(varName+".setPageContext(pageContext);\n");
    // Uses the innermost open tag from the stack as the parent; a tag processed by processTag
    // never pushes itself, so it cannot become a parent.
    sb.append(varName+".setParent("+getParentVarName(ctx)+");\n");
    addAllSetters(ti, orignti, varName, sb);
	
    // Each tag use gets its own int variable to hold the doStartTag and doEndTag results.
    String doStartVar = nextVarName("int",ctx);
    sb.append("int "+doStartVar+" = "+varName+".doStartTag();\n");
      
    // The generated code rejects at run time a return value that does not fit the handler's kind:
    // EVAL_BODY_INCLUDE from a BodyTag, EVAL_BODY_TAG from a plain Tag.
    if (ti.isBodyTag) {
      sb.append("if ("+doStartVar+" == Tag.EVAL_BODY_INCLUDE) {\n");
      sb.append("throw new JspTagException(\"Since tag class "
        +((TagInfo)ti).getTagClassName()+" implements BodyTag, "
        +"it cannot return Tag.EVAL_BODY_INCLUDE\");\n}\n");
    } else {
      sb.append("if ("+doStartVar+" == BodyTag.EVAL_BODY_TAG) {\n");
      sb.append("throw new JspTagException(\"Since tag class "
  +((TagInfo)ti).getTagClassName()+" does not implements BodyTag, "
  +"it cannot return BodyTag.EVAL_BODY_TAG\");\n}\n");
    }
    sb.append("/*** sync AT_BEGIN TagExtra Vars here ***/\n");
    syncTagExtra(ti,VariableInfo.AT_BEGIN, sb, ctx, origti);
      
    rv.ti = ti; rv.varName = varName; rv.intVarName = doStartVar;

    // Only an opening tag is pushed; processEndTag pops it and needs its variable names and
    // original attributes.
    if (startTag) {
      ContextHelper h = new ContextHelper();
      h.tagName = tagName; h.varName = varName;
      h.intVarName = doStartVar; h.tagAtts = origti;
      pushVarContext(h,ctx);
    }

    return rv;
  }

  /** 
   * Generate the code for a tag used without a body, and return
   * a String to be inserted into the final generated servlet...
   */
    
  public String processTag(String tagName, Properties orignti, 
			   JspContext ctx)
       throws JspExtensionException {
    Properties origti = orignti;

    // Passing false means nothing is pushed on the open-tag stack, because the tag closes within
    // this call.
    ArgHelper rv = genericStartBegin(tagName, origti, ctx, false);
    UnsyncStringBuffer sb = rv.sb;
    MyTagInfo ti = rv.ti;

    String doStartVar = rv.intVarName;
    String varName = rv.varName;

    // For a BodyTag, this still runs pushBody, doInitBody and the doAfterBody loop, with an empty
    // body, unless doStartTag returned SKIP_BODY.
    if (ti.isBodyTag) {
      sb.append("if ("+rv.intVarName+" != Tag.EVAL_BODY_INCLUDE) {\n");
      sb.append("out = pageContext.pushBody();\n"+rv.varName
      +".setBodyContent((BodyContent)out);\n}\n");
      sb.append("if ("+rv.intVarName+" != Tag.SKIP_BODY) {\n");
      sb.append(rv.varName+".doInitBody();\n");
      sb.append("do {\n// nothing to do, no body...\n");
      sb.append("} while ("+varName+".doAfterBody() == BodyTag.EVAL_BODY_TAG);\n");
      sb.append("}\n");
      sb.append("if ("+doStartVar+" != Tag.EVAL_BODY_INCLUDE)\n"
        +"out = pageContext.popBody();\n");
    } 

    // doEndTag's result reuses the doStartTag variable; SKIP_PAGE makes the generated method
    // return early.
    sb.append(doStartVar+" = "+varName+".doEndTag();\n");
    sb.append("_activeTag = "+varName+".getParent();\n");
    sb.append(varName+".release();\n");
    sb.append("if ("+doStartVar+" == Tag.SKIP_PAGE) return; \n");
    nextVarName("java.lang.Exception",ctx); // increment the exception variable

	
    // do any extra info processing (TagExtraInfo objects)
      
    sb.append("/*** sync AT_BEGIN TagExtra Vars here ***/\n");
    syncTagExtra(getTI(tagName),VariableInfo.AT_BEGIN, sb, ctx, origti);

    // sync the variables at end now...
    sb.append("/*** declare & sync AT_END TagExtra Vars here ***/\n");
    // AT_END variables are declared and synced after the tag has finished.
    declareTagExtra(getTI(tagName),VariableInfo.AT_END, sb, ctx, origti);
    syncTagExtra(getTI(tagName),VariableInfo.AT_END, sb, ctx, orignti);
    
    sb.append("%>");
    return sb.toString();
  }

  //
  // Generate the code for an opening tag; the body follows it.
  //
    
  public String processStartTag(String tagName, 
		Properties orignti, JspContext ctx)
       throws JspExtensionException {
    Properties origti = (Properties)orignti;

    ArgHelper rv = genericStartBegin(tagName, origti, ctx, true);
    MyTagInfo ti = rv.ti;

    // A tag whose descriptor says its body is empty, compared ignoring case, cannot be used in
    // open/close form.
    if ("empty".equalsIgnoreCase(((TagInfo)ti).getBodyContent()))
      jspException("The TLD description for tag '"
        +((TagInfo)ti).getTagName()+"' requires that the body be empty.");

    UnsyncStringBuffer sb = rv.sb;
    // This if block and the do loop below are left open in the generated text; processEndTag emits
    // the closing braces.
    sb.append("if ("+rv.intVarName+" != Tag.SKIP_BODY) { // begin !SKIP_BODY...\n");
    
    // Variables declared as NESTED go into this tag's own scope, which processEndTag pops.
    pushScope(ctx, ((TagInfo)ti).getTagName());

    // do any extra info processing (TagExtraInfo objects)
    sb.append("/*** declare & sync NESTED TagExtra Vars here ***/\n");
    declareTagExtra(ti, VariableInfo.NESTED, sb, ctx, origti);
    syncTagExtra(ti, VariableInfo.NESTED, sb, ctx, origti);
    
    if (ti.isBodyTag) {
      sb.append("if ("+rv.intVarName+" != Tag.EVAL_BODY_INCLUDE) {\n");
      sb.append("out = pageContext.pushBody();\n"+rv.varName
      +".setBodyContent((BodyContent)out);\n}\n");
      sb.append(rv.varName+".doInitBody();\n");
      sb.append("do {\n");
      // A second scope for the body loop. The name is only a label, and processEndTag pops this
      // scope in its BodyTag branch before popping the outer one.
      pushScope(ctx, ((TagInfo)ti).getTagName()+"_/:/nested_body!");
      syncTagExtra(ti, VariableInfo.NESTED, sb, ctx, origti);
    }

    sb.append("%>");

    return sb.toString();
  }

  public String processEndTag(String tagName, 
	Properties notiAttributes, JspContext ctx)
       throws JspExtensionException {
    // The close tag must name the tag on top of the open-tag stack; a mismatch is an error.
    ContextHelper h = popVarContext(ctx);

    if (!tagName.equals(h.tagName)) {
      jspException("wrong close tag: opening was '"+h.tagName
       +"' close now is '"+tagName+"'");
    }

    UnsyncStringBuffer sb = new UnsyncStringBuffer();
    String varName = h.varName;
    String doStartVar = h.intVarName;
    
    MyTagInfo ti = getTI(tagName);

    sb.append("<%\n");
    if (ti.isBodyTag) {
      // Closes the do loop opened by processStartTag for a BodyTag, restores out, and pops the
      // inner body scope.
      sb.append("} while ("+varName+".doAfterBody() == BodyTag.EVAL_BODY_TAG);\n");
      sb.append("if ("+doStartVar+" != Tag.EVAL_BODY_INCLUDE)\n"
        +"out = pageContext.popBody();\n");
      popScope(ctx);
    } 
    // Closes the not-SKIP_BODY block opened by processStartTag.
    sb.append("} // end !SKIP_BODY\n");
    sb.append(doStartVar+" = "+varName+".doEndTag();\n");
    sb.append("_activeTag = "+varName+".getParent();\n");
    sb.append(varName+".release();\n");
    sb.append("if ("+doStartVar+" == Tag.SKIP_PAGE) return;\n");
    sb.append("//end "+tagName+" custom....\n");

    // Pops the tag's own scope before the AT_END declarations, so those variables land in the
    // enclosing scope.
    popScope(ctx);
	
    // do any extra info processing (TagExtraInfo objects)
    
    sb.append("/*** declare & sync AT_END TagExtra Vars here ***/\n");
    // Uses the attributes saved at the start tag, because the close tag carries none of them.
    declareTagExtra(ti, VariableInfo.AT_END, sb, ctx, h.tagAtts);
    syncTagExtra(ti,VariableInfo.AT_END, sb, ctx, h.tagAtts);

    sb.append("/*** sync AT_BEGIN TagExtra Vars here ***/\n");
    syncTagExtra(ti,VariableInfo.AT_BEGIN, sb, ctx, h.tagAtts);

    sb.append("%>");
    return sb.toString();
  }

  /**
   * Emits one setter call per page attribute that has a matching attribute info; attributes with
   * no match are skipped without error.
   */
  private void addAllSetters(MyTagInfo ti, 
    Properties orignti, String varName, UnsyncStringBuffer sb) 
  {
    int len;
    Object element;
    for (Enumeration e = orignti.keys(); e.hasMoreElements();) {
      element = e.nextElement();
      String key =((String)element);
      String value = orignti.getProperty((String)element);
      // The keys are already lowercased by genericStartBegin, which matches how attribute infos
      // were stored.
      MyAttInfo tai = ti.getAttInfo(key);
      if (tai != null) {
	sb.append(varName);
	sb.append('.');
	sb.append(tai.pd.getWriteMethod().getName()); 
	sb.append('(');
      } else {
	continue;
      }

      if (((TagAttributeInfo)tai).canBeRequestTime()) {
	len = value.length(); 
	// A request-time value is stripped to its expression. For example, "<%= a+1 %>" (11
	// characters) becomes "<%= a+1 " after cutting the last 2, then " a+1 " after dropping the
	// first 3, then "a+1" after trimming. The length check excludes "<%=%>".
	if (value.startsWith("<%=") && value.endsWith("%>") && len > 5) {
	  value = value.substring(0, len-2).substring(3).trim(); 
	  sb.append(value);
	} else if (!tai.isStringConvertible){
	  jspException("for tag '"+ti.getTagName()
	   +"', property '"+((TagAttributeInfo)tai).getName()
	   +"' of tag handler class '"+ti.getTagClassName()+"', "
	   +"the property value must "
	   +"be a runtime expression \"&lt;%=...%&gt;\", since we cannot "
	   +"do an automatic convertion from \""+value+"\" to "
	   +"type '"+tai.type.getName()
	   +"'");
	} else {
	  // Quotes the literal and wraps it in a conversion to the setter's parameter type.
	  sb.append(BeanUtils.convert(tai.type, weblogic.jhtmlc.quote(value)));
	}
      } else {
	// For an attribute that is not request-time, the value is always treated as a literal, even
	// when it looks like "<%=...%>".
	if (!tai.isStringConvertible){
	  jspException("for tag '"+ti.getTagName()
	   +"', property '"+((TagAttributeInfo)tai).getName()
	   +"' of tag handler class '"+ti.getTagClassName()+"', "
	   +"the property value must "
	   +"be a runtime expression \"&lt;%=...%&gt;\", since we cannot "
	   +"do an automatic convertion from \""+value+"\" to "
	   +"type '"+tai.type.getName()
	   +"'");
	} else {
	  sb.append(BeanUtils.convert(tai.type, weblogic.jhtmlc.quote(value)));
	}
      }
      sb.append(");\n");
    }
  }
  ///////////////////////// DD reader type thingies follow..."

  private String getAttributeName(Attribute att) throws JspException {
    // Exactly one <name> element is required; zero or more than one is an error.
    Iterator e_name = att.getNameElements().iterator();
    if (!e_name.hasNext())
      jspException("<attribute> description in TLD has no <name> element");
    XmlElement attName = (XmlElement)e_name.next();
    if (e_name.hasNext())
      jspException("<attribute> description in TLD defines <name> element multiple times");
    return getPCData(attName);
  }

  private String getTagClassName(Tag tag) throws JspException {
    // Exactly one <tagclass> element is required; zero or more than one is an error.
    Iterator e_tagclass = tag.getTagclassElements().iterator();
    if (!e_tagclass.hasNext())
      jspException("<tag> description in TLD has no <tagclass> element");
    XmlElement tagClassName = (XmlElement)e_tagclass.next();
    if (e_tagclass.hasNext())
      jspException("<tag> description in TLD defines <tagclass> element multiple times");
    return getPCData(tagClassName);
  }

  private void processInfoElements() throws SAXException, JspException { 
    Iterator e = dd.getInfoElements().iterator();
    // The first <info> element is used; when there is none, info is an empty string rather than
    // null.
    if (e.hasNext())
      this.info = getPCData((XmlElement)e.next());
    else
      this.info = "";
  }
  
  private void processUriElements() throws SAXException, JspException { 
  }

  private void processShortnameElements() throws SAXException, JspException { 
    // shortname is set only when the element is present.
    Iterator e = dd.getShortnameElements().iterator();
    if (e.hasNext())
      this.shortname = getPCData((XmlElement)e.next());
  }

  private void processTlibVersionElements() throws SAXException, JspException { 
    Iterator e = dd.getTlibversionElements().iterator();
    // tlibversion is set only when the element is present.
    if (e.hasNext())
      this.tlibversion = getPCData((XmlElement)e.next());
  }

  private void processVersionElements() throws SAXException, JspException { 
    Iterator e = dd.getJspversionElements().iterator();
    if (e.hasNext())
      this.jspversion = getPCData((XmlElement)e.next());
    // A missing or blank version defaults to "1.1". The check is a string comparison, so "1.0" is
    // accepted while "1.2" and "1.10" are rejected as greater than "1.1".
    if (this.jspversion == null || 
            (this.jspversion=this.jspversion.trim()).length() == 0)
      this.jspversion=JSP_VERSION;
    if (this.jspversion.compareTo(JSP_VERSION) > 0)
      jspException("incompatible version: taglib requires version '"
        +this.jspversion+"', this implementation is version '"
        +JSP_VERSION+"'");
  }

  private String getTagName(Tag tag) throws JspException {
    // Exactly one <name> element is required; zero or more than one is an error.
    Iterator e_tagname = tag.getNameElements().iterator();
    if (!e_tagname.hasNext())
      jspException("<tag> description in TLD has no <name> element");
    XmlElement tagName = (XmlElement)e_tagname.next();
    if (e_tagname.hasNext())
      jspException("<tag> description in TLD defines <name> element multiple times");
    return getPCData(tagName);
  }

  private String getTagBodyContent(Tag tag) throws JspException {
    // Optional, but at most once. Returns null when absent or blank.
    Iterator e_bodycontent = tag.getBodycontentElements().iterator();
    if (!e_bodycontent.hasNext())
      return null;
    XmlElement btd = (XmlElement)e_bodycontent.next();
    if (e_bodycontent.hasNext())
      jspException("<tag> description in TLD defines <bodycontent> element multiple times");
    if (btd.isEmpty()) return null;
    String s = getPCData(btd).trim();
    if (s.length()==0) return null;
    
    // Only tagdependent, JSP and empty are accepted, ignoring case; the value is returned with its
    // original case.
    if (s.equalsIgnoreCase("tagdependent") ||
        s.equalsIgnoreCase("JSP") ||
        s.equalsIgnoreCase("empty"))
    return s;
    jspException("illegal value for <bodycontent>: '"
      +s+"'");
    return null; // never reach, kill javac complaint...
  }

  private String getTagInfo(Tag tag) throws JspException {
    // Only the first <info> element is read; extra ones are ignored.
    Iterator e = tag.getInfoElements().iterator();
    if (!e.hasNext())
      return null;
    XmlElement td = (XmlElement)e.next();
    return getPCData(td);
  }

  private String getTagExtraInfoClassName(Tag tag) throws JspException {
    // Optional, but it may appear at most once.
    Iterator e = tag.getTeiclassElements().iterator();
    if (!e.hasNext())
      return null;
    XmlElement td = (XmlElement)e.next();
    if (e.hasNext())
      jspException("<tag> description in TLD defines <teiclass> element multiple times");
    return getPCData(td);
  }

  private boolean getAttributeRequired(Attribute att) throws JspException {
    Iterator e_name = att.getRequiredElements().iterator();
    if (!e_name.hasNext())
      return false;
    XmlElement attName = (XmlElement)e_name.next();
    if (e_name.hasNext())
      jspException("<attribute> description in TLD defines <required> element multiple times");
    String s = getPCData(attName);
    // Only "true" or "yes", ignoring case, count as true; an absent element or any other text
    // gives false.
    if ("true".equalsIgnoreCase(s) || "yes".equalsIgnoreCase(s))
      return true;
    else return false;
  }

  private boolean getAttributeRtValue(Attribute att) throws JspException {
    Iterator e_name = att.getRtexprvalueElements().iterator();
    if (!e_name.hasNext())
      return false;
    XmlElement attName = (XmlElement)e_name.next();
    if (e_name.hasNext())
      jspException("<attribute> description in TLD defines <rtexprvalue> "
      +"element multiple times");
    String s = getPCData(attName);
    // Only "true" or "yes", ignoring case, count as true; an absent element or any other text
    // gives false.
    if ("true".equalsIgnoreCase(s) || "yes".equalsIgnoreCase(s))
      return true;
    else return false;
  }

  //***************** functions for dealing with child scopes ****************
  //
  // methods for handling the stacks of scopes inside
  // the JspContext objects...
  //

  private void pushScope(JspContext ctx, String tagName) {
    // Each pushScope must be matched by a popScope; processStartTag and processEndTag keep them
    // paired.
    Scope s = new Scope();
    s.tagName = tagName;
    getScopeStack(ctx).push(s);
  }

  /**
   * Popping the base Scope created by initializeVarStack would make every later lookup throw.
   */
  private Scope popScope(JspContext ctx) { 
    return (Scope)getScopeStack(ctx).pop();
  }

  private void addVarToScope(JspContext ctx, String varName, String className) {
    // Adds the variable to the innermost scope, keyed by variable name with its class name as the
    // value.
    getCurrentScope(ctx).vars.put(varName, className);
  }

  // look through the scopes on the stack until found or there are no more
  // scopes, in which case return null, else return the class name
  private String getVisibleVariableType(JspContext ctx, String varName) {
    // Walks the stack from index 0, the base scope, toward the innermost, and returns the class of
    // the first match.
    Vector v = getScopeStack(ctx); 
    int size = v.size();
    Scope s = null;
    String cls = null;
    for (int i =0; i < size; i++) {
      s = (Scope)v.elementAt(i);
      if ((cls = (String)s.vars.get(varName)) != null)
	return cls;
    }
    return null;
  }
  
  private void initializeVarStack(JspContext ctx) {
    Stack s = new Stack();
    s.push(new Scope());
    ctx.setAttribute(DECLARED_VARS_NAME,s);
  }

  /**
   * Throws Error when the context has no stack or an empty one, for example when the constructor's
   * initializeVarStack did not run for this context.
   */
  private Stack getScopeStack(JspContext ctx) {
    Stack s = (Stack)ctx.getAttribute(DECLARED_VARS_NAME);
    if (s == null) 
      throw new Error("Assertion failed: no variable stack in JspContext");
    if (s.isEmpty())
      throw new Error("Assertion failed: variable stack in JspContext is empty");
    return s;
  }

  private Scope getCurrentScope(JspContext ctx) {
    // The top of the stack is the innermost scope currently open.
    return (Scope)getScopeStack(ctx).peek();
  }
  
  //************** end scope context inside jsp context object stuff **********

}
