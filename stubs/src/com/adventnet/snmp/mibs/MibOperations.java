// Stand-in for the commercial com.adventnet.snmp SNMP library: only the members weblogic.management.snmp.agent
// calls, handing the protocol work on to org.snmp4j:snmp4j.
package com.adventnet.snmp.mibs;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads an ASN.1 MIB module's name and its trap definitions (SMIv1 TRAP-TYPE, SMIv2 NOTIFICATION-TYPE). */
public class MibOperations {
    private static final Pattern MODULE = Pattern.compile("([A-Za-z][\\w-]*)\\s+DEFINITIONS\\s*::=\\s*BEGIN");
    private static final Pattern TRAP = Pattern.compile(
        "\\b([a-z][\\w-]*)\\s+(?:TRAP-TYPE|NOTIFICATION-TYPE)\\b(.*?)::=\\s*(?:\\{[^}]*?(\\d+)\\s*\\}|(\\d+))",
        Pattern.DOTALL);

    public MibModule loadMibModule(String fileName) throws MibException, IOException {
        InputStream in = new FileInputStream(fileName);
        StringBuffer text = new StringBuffer();
        try {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) text.append(new String(b, 0, n, "ISO-8859-1"));
        } finally {
            in.close();
        }
        String src = text.toString().replaceAll("--[^\\n]*", "");
        Matcher m = MODULE.matcher(src);
        if (!m.find()) throw new MibException(fileName + ": no module definition (NAME DEFINITIONS ::= BEGIN)");
        String name = m.group(1);
        Vector traps = new Vector();
        Matcher t = TRAP.matcher(src.substring(m.end()));
        while (t.find()) {
            traps.addElement(new MibTrap(t.group(1), Integer.parseInt(t.group(3) != null ? t.group(3) : t.group(4))));
        }
        return new MibModule(name, traps);
    }
}
