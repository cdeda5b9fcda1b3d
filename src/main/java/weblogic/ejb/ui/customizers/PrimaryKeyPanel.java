/*
 * Shows a panel where the user picks an entity bean descriptor's primary key class and its
 * container-managed primary key field. The constructor fills two combo boxes from getKeyClasses
 * and getKeyFields and preselects the descriptor's current values. It gives each combo the name of
 * a callback on this panel; keyClassChanged and keyFieldChanged write the choice back to the
 * descriptor and mark the project modified. Descriptor changes come back through
 * EntityDescriptorListener, which rebuilds or reselects the combos. cleanup must run last, because
 * it detaches the listener and nulls every reference.
 */
package weblogic.ejb.ui.customizers;

import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.Map;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

import weblogic.ejb.deployment.dd.FieldDescriptor;
import weblogic.ejb.ui.common.BeanDescriptorAdapter;
import weblogic.ejb.ui.common.Cleanable;
import weblogic.ejb.ui.common.DebugManager;
import weblogic.ejb.ui.common.DefaultingComboBox;
import weblogic.ejb.ui.common.EntityDescriptorAdapter;
import weblogic.ejb.ui.common.MappedComboBox;
import weblogic.ejb.ui.common.TargettedComboBox;
import weblogic.ejb.ui.common.TitledPanel;
import weblogic.ejb.ui.common.Util;
import weblogic.ejb.ui.deployer.Deployer;
import weblogic.ejb.ui.deployer.Project;

public class PrimaryKeyPanel
  extends JPanel
  implements Constants,
             Cleanable
{
  
  private static final boolean debug
    = DebugManager.get( "PrimaryKeyPanel.debug" );


  private Deployer deployer;
  private Project  project;
  
  private EntityDescriptorAdapter descriptorAdapter;
  private EntityDescriptorListener descriptorListener;

  private TargettedComboBox  keyClassField;
  private DefaultingComboBox keyFieldField;
  

  /**
   * Keeps the combos in step with the descriptor. Adding or removing a container-managed field
   * rebuilds both lists, because both are derived from those fields. A class-name or field-name
   * change only moves the selection, and any other property is ignored.
   */
  class EntityDescriptorListener
    implements PropertyChangeListener
  { 
    public void propertyChange( PropertyChangeEvent e ) {
      String propertyName = e.getPropertyName();
      Object value = e.getNewValue();
      if (
        propertyName.equals( "containerManagedFieldAdded" )
        || propertyName.equals( "containerManagedFieldRemoved" )
      ){        
        // Collection of Key fields has changed, refresh the field display.        
        keyFieldField.setMap( 
          new MappedComboBox.Map( getKeyFields() )
        );
        
        // Replacing the map drops the old selection, so the descriptor's stored key field is
        // selected again afterwards; the key class is restored the same way below.
        String oldKeyFieldName =
          descriptorAdapter.getCMPrimaryKeyFieldName();
        keyFieldField.selectKeyedEntry( oldKeyFieldName );
        
        keyClassField.setMap( 
          new MappedComboBox.Map( getKeyClasses() )
        );

        String keyClassName = descriptorAdapter.getPrimaryKeyClassName();
        keyClassField.selectKeyedEntry( keyClassName );
        
        return;
      }
      else if ( propertyName.equals( "primaryKeyClassName" ) ) {
        keyClassField.selectKeyedEntry( (String)value );
        return;
      }
      else if ( propertyName.equals( "primaryKeyFieldName" ) ) {
        keyFieldField.selectKeyedEntry( (String)value );
        return;
      }
    }
  }


//-- Constructor --------------------------------------------------------------

  public PrimaryKeyPanel( 
    Deployer                 deployer,  
    Project                  project, 
    EntityDescriptorAdapter  descriptorAdapter
  ){
    super( new BorderLayout() );
    this.deployer = deployer;
    this.project = project;
    this.descriptorAdapter = descriptorAdapter;

    // The current class name preselects the combo, and "keyClassChanged" names the method on this
    // panel that the combo calls when the user picks an entry.
    String oldKeyClassName = descriptorAdapter.getPrimaryKeyClassName();
    keyClassField = new TargettedComboBox( 
      getKeyClasses(), 
      oldKeyClassName, 
      this, 
      "keyClassChanged" 
    );

    add( 
      new TitledPanel( PRIMARY_KEY_TYPE_LABEL, keyClassField ),
      BorderLayout.NORTH 
    );      

    String oldKeyFieldName =
      descriptorAdapter.getCMPrimaryKeyFieldName();
    // Built like the class combo, but with the "(none)" constant as an extra first argument and
    // "keyFieldChanged" as its callback.
    keyFieldField = new DefaultingComboBox( 
      NO_PRIM_KEY_KEY, 
      getKeyFields(), 
      oldKeyFieldName, 
      this, 
      "keyFieldChanged" 
    );

    add( 
      new TitledPanel( PRIMARY_KEY_FIELD_LABEL, keyFieldField ), 
      BorderLayout.CENTER 
    );

    // Registered only after both combos exist, because propertyChange dereferences keyFieldField
    // and keyClassField.
    descriptorListener = new EntityDescriptorListener();
    descriptorAdapter.addPropertyChangeListener( descriptorListener );
  }
  
//-- Private Instance Methods --------------------------------------------------

  private static final String NO_PRIM_KEY_KEY = "(none)";
  
  /**
   * Collects candidate key class names in a Hashtable used as a set, so duplicates collapse. The
   * result follows Hashtable key order, not insertion order. java.lang.Object is always seeded,
   * container-managed field types are added except int, double, long, short and float, and so are
   * the non-void return types of ejbCreate methods (matched ignoring case).
   */
  private Vector getKeyClasses() {
    Vector keys = new Vector();
    Hashtable names = new Hashtable();
    Map fields = ( (BeanDescriptorAdapter)descriptorAdapter ).getFieldMap();
    Iterator i = fields.keySet().iterator();
    names.put( "java.lang.Object", "java.lang.Object" );
     
    while ( i.hasNext() ) {
      String fieldName = (String)i.next();
      Field field = (Field)fields.get( fieldName );
      String typeName = Util.getTypeName( field.getType() ).trim();
      if (
        ( descriptorAdapter.getContainerManagedField( fieldName ) != null )
        && !( typeName.equals( "int" ) )
        && !( typeName.equals( "double" ) )
        && !( typeName.equals( "long" ) )
        && !( typeName.equals( "short" ) )       
        && !( typeName.equals( "float" ) )       
        && !names.containsKey( typeName )
      ){
        if ( debug ) {
          System.out.println( 
            new StringBuffer( "adding PK class(" )
              .append( typeName )
              .append( ")" )
              .toString() 
          );
        }
        names.put( typeName, typeName );
      }
    }
    
    // The vector is filled only at the end of this try, so if getBeanClass throws, the result is
    // empty; even java.lang.Object and the field types gathered above are lost.
    try {
      Method[] methods = ( (BeanDescriptorAdapter)descriptorAdapter )
        .getBeanClass().getDeclaredMethods();
      for ( int l = 0; l < methods.length; ++l ) {
        if ( methods[l].getName().equalsIgnoreCase( "ejbCreate" ) ) {
          Class classX = methods[l].getReturnType();
          if ( classX != null ) {
            String typeName = Util.getTypeName( classX ).trim();
            if ( !typeName.equals( "void" ) && !names.containsKey( typeName ) ) {
              if ( debug ) {
                System.out.println( 
                  new StringBuffer( "adding PK class(" )
                    .append( typeName )
                    .append( ")" )
                    .toString() 
                );
              }
              names.put( typeName, typeName );
            }
          }
        }
      }

      Enumeration e = names.keys();
      while ( e.hasMoreElements() ) {
        String className = (String)e.nextElement();
        keys.addElement( new MappedComboBox.MapEntry( className ) );
      }
    }
    catch ( ClassNotFoundException cnfe ) {
      // Ignore
    }
    catch ( SecurityException se ) {
      // Ignore
    }
    
    return keys;
  }
  
  /**
   * Lists container-managed field names whose field, found with getField (public fields only), has
   * a non-primitive type. The loop sits inside the try, so a NoSuchFieldException ends it: for
   * fields a (String), b (absent), c (Integer), only a is returned.
   */
  private Vector getKeyFields() {
    Vector keys = new Vector();

    Iterator iterator = descriptorAdapter.getAllContainerManagedFields()
      .iterator();
    try {
      Class beanClass = 
        ( (BeanDescriptorAdapter)descriptorAdapter ).getBeanClass();
      while ( iterator.hasNext() ) {
        FieldDescriptor descriptor = (FieldDescriptor)iterator.next();
        String fieldName = descriptor.getName();
        Field field = beanClass.getField( fieldName );
        Class type = field.getType();
        if ( !( type.isPrimitive() ) ) {
          keys.addElement( new MappedComboBox.MapEntry( fieldName ) );                 
        }
      }
    }
    catch ( ClassNotFoundException cnfe ) {
      // Ignore
    }
    catch ( NoSuchFieldException nsfe ) {
      // Ignore
    }
    
    return keys;
  }


//-- Called through Reflection -------------------------------------------------

  public void keyClassChanged( MappedComboBox.MapEntry entry ) {
    // The class name is the entry's toString, while keyFieldChanged uses toValue. Setting it makes
    // the descriptor fire primaryKeyClassName, which the listener uses only to reselect the same
    // entry.
    descriptorAdapter.setPrimaryKeyClassName( 
      entry.toString()
    );
    project.setModified( true );
  }
  
  public void keyFieldChanged( MappedComboBox.MapEntry entry ) {
    descriptorAdapter.setCMPrimaryKeyFieldName( 
      (String)entry.toValue()
    );
    project.setModified( true );
  }
  

//-- Cleanable Interface ------------------------------------------------------

  public boolean testCanModify() {
    // Returns false after cleanup, since cleanup nulls project.
    if ( ( project != null ) && project.testCanModify() ) return true;    
    return false;
  }
  
  public void cleanup() {
    if ( debug ) {
      System.out.println( "PrimaryKeyPanel.cleanup" );
    }
    removeAll();
    setLayout( null );
    setBorder( null );
    
    // Must come before descriptorAdapter is nulled below. After cleanup the panel cannot be
    // reused, because its methods dereference the nulled fields.
    descriptorAdapter.removePropertyChangeListener( descriptorListener );

    keyClassField.cleanup();
    keyFieldField.cleanup();
    
    this.deployer = null;
    this.project = null;
    this.descriptorAdapter = null;
    this.descriptorListener = null;
    this.keyClassField = null;
    this.keyFieldField = null;
  }


}
