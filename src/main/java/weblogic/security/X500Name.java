package weblogic.security;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import weblogic.security.ASN1.ASN1Header;
import weblogic.security.ASN1.ASN1Utils;

/**
 * An X.500 distinguished name with the following attributes:<p>
 *
 * <pre><code>
 * <ul>
 * <li>country name
 * <li>state name
 * <li>locality name
 * <li>organization name
 * <li>organization unit name
 * <li>common name
 * <li>e-mail address
 * </ul>
 * </code></pre>
 *
 * The common name identifies the entity.<p>
 */
public class X500Name extends Entity implements Streamable {

    protected String countryName;
    protected String stateName;
    protected String localityName;
    protected String organizationName;
    protected String orgUnitName;
    protected String email;
    protected byte[] contents;
							       

    /**
     * The whole element is stored as read, header included, so output re-emits the received bytes
     * until a setter clears them.
     */
    public void input(InputStream in) throws IOException {
        ASN1Header header = new ASN1Header();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        header.input(in);
        header.output(out);
        out.write(header.readBody(in));
        contents = out.toByteArray(); 
        ByteArrayInputStream ain = new ByteArrayInputStream(contents);
        
        // For tags other than object identifiers only the header is read, so the scan steps into
        // each nested SET and SEQUENCE and pairs every OID with the value after it. An attribute
        // whose value has another string type stays unset.
        while (ain.available() > 0) {
            header.input(ain); 
            if (header.tag == 6) { // object identifier
                int[] attr_id = ASN1Utils.inputASN1ObjectID(header, ain);
                header.input(ain); 
                if (    header.tag == 19   // PrintableString
                     || header.tag == 20   // TeletexString
                     || header.tag == 22)  // IA5String
                    parseAttr(attr_id, ASN1Utils.inputASN1String(header, ain));
            }
        }
    }

    /**
     * A later value for the same attribute replaces an earlier one, so with several OU values only
     * the last is kept. Attribute types not listed here are ignored.
     */
    protected void parseAttr(int[] id, String value) {

 	if (ASN1Utils.isPrefix(ASN1Utils.attrTypeID, id)) {
  	    switch (id[ASN1Utils.attrTypeID.length])
	    {
	        case 3:   // common name
	            name = value;
	            break;
	        case 6: // country name
	            countryName = value;
		    break;
	        case 7: // locality name
	            localityName = value;
		    break;
	        case 8: // state or province name
	            stateName = value;
		    break;
	        case 10: // organization name
	            organizationName = value;
		    break;
	        case 11: // organizational unit name
	  	    orgUnitName = value;
		    break;
	        default:
		    break;
	    }
	} else if (ASN1Utils.isPrefix(ASN1Utils.pkcsID, id)) {
	     
	    // The e-mail attribute is pkcsID followed by the arcs 9 and 1.
	    if (    id[ASN1Utils.pkcsID.length] == 9
	         && id[ASN1Utils.pkcsID.length+1] == 1) // e-mail
	        email = value;
    	}
 
    }

    /**
     * Retrieve the stream representation of this X500 name.
     */
     public void output(OutputStream out) throws IOException {
        // contents is cached, and every setter clears it so the next output or length call
        // rebuilds it.
        if (contents == null)
            generateContents();
        out.write(contents);
     }

     /**
      * Attributes are written in the order C, ST, L, O, OU, CN, e-mail, with null fields omitted.
      * Each is in its own SET, and all sit inside one outer structure. Only these seven fields are
      * encoded, so attributes that input read but this class does not model are lost once a setter
      * runs. On IOException, contents is left as it was.
      */
     void generateContents() {
        try { 
	    ByteArrayOutputStream content = new ByteArrayOutputStream();
	    ByteArrayOutputStream val     = new ByteArrayOutputStream(); 
            
	    writeX500Attr(countryName, 6, val);
	    writeX500Attr(stateName, 8, val); 
	    writeX500Attr(localityName, 7, val);
	    writeX500Attr(organizationName, 10, val);
	    writeX500Attr(orgUnitName, 11, val);
	    writeX500Attr(name, 3, val);
	    writePKCS9Attr(email, 1, val);
	    byte[] ba = val.toByteArray();

	    ASN1Utils.structHeader(ba.length).output(content);
	    content.write(ba);
            contents = content.toByteArray();
        } catch (IOException e) {

        }
    }

    void writeX500Attr(String attr, int suffix, OutputStream out) throws IOException
    { 
 	if (attr == null)
	    return;
	// The OID is attrTypeID with one more arc, such as 3 for the common name.
	int[] idbuff = new int[ASN1Utils.attrTypeID.length + 1];

        System.arraycopy(ASN1Utils.attrTypeID, 
                         0, 
                         idbuff, 
                         0,
                         idbuff.length-1);
        idbuff[idbuff.length-1] = suffix;

	writeAttr(attr, idbuff, out); 
    }

    void writePKCS9Attr(String attr, int suffix, OutputStream out) throws IOException
    { 
 	if (attr == null)
	    return;
	// The OID is pkcsID followed by the arcs 9 and suffix. The e-mail uses suffix 1 and is written
	// as an IA5String.
	int[] idbuff = new int[ASN1Utils.pkcsID.length + 2];

        System.arraycopy(ASN1Utils.pkcsID, 
                         0, 
                         idbuff, 
                         0,
                         idbuff.length-2);
        idbuff[idbuff.length-2] = 9;
        idbuff[idbuff.length-1] = suffix;

	writeAttr(attr, idbuff, out, true); 
    }
 
    void writeAttr(String attr, int[] id, OutputStream out) throws IOException
    {
	writeAttr(attr, id, out, false);
    }

    void writeAttr(String attr, int[] id, OutputStream out, boolean ia5) throws IOException
    {
 	if (attr == null)
	    return;

	ASN1Header  objid_hdr  = ASN1Utils.objectIDHeader(id);
	// Values that are not IA5 are always written as PrintableString, whatever type they were read
	// with. The header length is attr.length() characters.
	ASN1Header  str_hdr    = ia5 ? ASN1Utils.IA5StringHeader(attr)
	                             : new ASN1Header(19, 0,0,attr.length()); // PrintableString
        // Each attribute is a SET holding a structure of OID and string. totalLength includes each
        // header's own bytes, so every outer length also covers the inner headers.
        ASN1Header  set_hdr    =    ASN1Utils.structHeader(   objid_hdr.totalLength() 
                                                 + str_hdr.totalLength());
			 
 	ASN1Utils.setHeader(set_hdr.totalLength()).output(out);
	set_hdr.output(out);
	objid_hdr.output(out);
        ASN1Utils.outputASN1ObjectID(id, out);
        str_hdr.output(out);
        Utils.outputString(attr,out);
    }     

    /** 
     * Ascertain the number of bytes required to represent this
     * X500 name as a stream.
     */
     public int length() {
        if (contents == null)
            generateContents();
	return contents.length;
    }
 
    /**
     * Fields appear in the fixed order C, SP, L, O, OU, CN, Email, each followed by a space. A
     * name with all fields null gives an empty string.
     */
    public String toString() {
	StringBuffer retSt = new StringBuffer();
	if (countryName != null)
	    retSt.append("C=").append(countryName).append(" "); 
	if (stateName != null)
	    retSt.append("SP=").append(stateName).append(" "); 
	if (localityName != null)
	    retSt.append("L=").append(localityName).append(" "); 
	if (organizationName != null)
	    retSt.append("O=").append(organizationName).append(" "); 
	if (orgUnitName != null)
	    retSt.append("OU=").append(orgUnitName).append(" "); 
	if (name != null)
	    retSt.append("CN=").append(name).append(" "); 
	if (email != null)
	    retSt.append("Email=").append(email).append(" "); 

	return retSt.toString();
    }

    /**
     * Determine if this entity is equal to another entity.
     * This method will return true if the other entity is an X500Name
     * and all of the fields have equivalent values in each instance.
     * Two null values are equivalent.<p>
     */
    public boolean equals(Entity other) {
        return equals((Object)other);
    }
   /**
    * contents is not compared, so names with different encodings but equal fields are equal. A
    * null argument passes the cast and is then rejected by the null check.
    */
   public boolean equals(Object o) {
        X500Name other_name = null;
        try { 
            other_name = (X500Name)o; }
        catch (ClassCastException e)
	{
	   return false;
        }
	if (other_name == null)
	    return false;
  	if (equals(countryName, other_name.countryName) && 
	    equals(stateName, other_name.stateName) && 
	    equals(localityName, other_name.localityName) && 
	    equals(organizationName, other_name.organizationName) && 
	    equals(orgUnitName, other_name.orgUnitName) && 
	    equals(name, other_name.name) && 
	    equals(email, other_name.email))
  	    return true;
        return false;
    }

    /**
     * Two nulls are equal, but a null and a non-null value are not.
     */
    private static boolean equals(String a, String b) {
	if (a == null) {
	    if (b != null)
		    return false;
	} else
	    return a.equals(b);
	return true;
    }

    /**
     * Return the name of this entity.  This is the common name.
     */
    public String getCommonName() {
	return name;
    }

    /**
     * Return the X.500 country name.  For example, the value of the
     * X.500 country name attribute for the United States is "US".<br>
     */
    public String getCountryName() {
        return countryName;
    }

    /**
     * Store the X.500 country name for this X500Name.<br>
     */
    public void setCountryName(String name) {
        countryName = name;
        contents = null;
    }


    /**
     * Return the X.500 state name.<br>
     */
    public String getStateName() {
        return stateName;
    }

    /**
     * Store the X.500 state name for this X500Name.<br>
     */
    public void setStateName(String s) {
        stateName = s;
        contents = null;
    }


    /**
     * Return the X.500 locality name.<br>
     */
    public String getLocalityName() {
        return localityName;
    }

    /**
     * Store the X.500 locality name for this X500Name.<br>
     */
    public void setLocalityName(String a) {
        localityName = a;
        contents = null;
    }

    /**
     * Return the X.500 organization name.  <br>
     */
    public String getOrganizationName() {
        return organizationName;
    }

    /**
     * Store the X.500 organization name for this X500Name.  <br>
     */
    public void setOrganizationName(String n) {
        organizationName = n;
        contents = null;
    }


    /**
     * Return the X.500 organization unit name.<br>
     */
    public String getOrgUnitName() {
        return orgUnitName;
    }

    /**
     * Store the X.500 organizational unit name for this X500Name.<br>
     */
    public void setOrgUnitName(String u) {
        orgUnitName = u;
        contents = null;
    }

    /**
     * Get the email associated with the X.500 principal.<br>
     */
    public String getEmail() {
        return email;
    }

    /**
     * Store an email for this X500Name.<br>
     */
    public void setEmail(String e) {
        email = e;
        contents = null;
    }

}
