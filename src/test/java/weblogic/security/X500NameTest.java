package weblogic.security;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Date;

import org.junit.Test;

import weblogic.security.ASN1.ASN1Header;
import weblogic.security.ASN1.ASN1Utils;

public class X500NameTest {

    /** Makes a self-signed certificate with the JDK's keytool and returns its PEM file. */
    private static File keytoolCert() throws Exception {
        // createTempFile reserves a unique name. Deleting the file frees it so it can become a
        // directory.
        File dir = File.createTempFile("x500", "");
        dir.delete();
        dir.mkdir();
        // Uses the keytool of the running JDK, so the result does not depend on PATH.
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        String ks = new File(dir, "ks.p12").getPath();
        File pem = new File(dir, "cert.pem");
        run(keytool, "-genkeypair", "-keystore", ks, "-storepass", "changeit", "-alias", "a", "-keyalg", "RSA",
            "-keysize", "1024", "-validity", "30", "-dname", "CN=test.example, OU=Dev, O=Acme, L=Paris, ST=IDF, C=FR");
        run(keytool, "-exportcert", "-rfc", "-keystore", ks, "-storepass", "changeit", "-alias", "a", "-file", pem.getPath());
        return pem;
    }

    private static void run(String... cmd) throws Exception {
        // keytool output goes to the test log. A nonzero exit fails the test.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
        assertEquals(0, p.waitFor());
    }

    @Test
    public void readsSubjectAndValidityOfKeytoolCertificate() throws Exception {
        java.io.DataInputStream pem = new java.io.DataInputStream(new PEMInputStream(new FileInputStream(keytoolCert())));
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        // PEMInputStream yields the decoded DER bytes. Read to end of stream.
        for (int b; (b = pem.read()) >= 0; ) all.write(b);
        byte[] der = all.toByteArray();
        ByteArrayInputStream in = new ByteArrayInputStream(der);
        ASN1Header h = new ASN1Header();
        // input() reads only a tag and length and leaves the body. The next header read is
        // therefore the first element inside.
        h.input(in);                       // Certificate
        h.input(in);                       // TBSCertificate
        for (int i = 0; i < 3; i++) {      // [0] version, serial, signature algorithm
            h.input(in);
            // skipBody passes over the whole body of each of these three elements.
            h.skipBody(in);
        }
        X500Name issuer = new X500Name();
        issuer.input(in);
        h.input(in);                       // validity
        // Validity is a sequence of two dates. Each date is read as a header, then its value.
        h.input(in);
        Date notBefore = ASN1Utils.inputASN1Date(h, in);
        h.input(in);
        Date notAfter = ASN1Utils.inputASN1Date(h, in);
        X500Name subject = new X500Name();
        subject.input(in);

        assertEquals("test.example", subject.getCommonName());
        assertEquals("Acme", subject.getOrganizationName());
        assertEquals("Dev", subject.getOrgUnitName());
        assertEquals("FR", subject.getCountryName());
        assertEquals("IDF", subject.getStateName());
        // toString lists the parts in its own fixed order, C SP L O OU CN, each followed by a
        // space, whatever order keytool was given.
        assertEquals("C=FR SP=IDF L=Paris O=Acme OU=Dev CN=test.example ", subject.toString());
        // The cast selects the equals overload that takes an Entity.
        assertTrue(subject.equals((Entity) issuer)); // self-signed
        // 86400000 ms is one day. -validity 30 gives exactly 30 days between the dates.
        long days = (notAfter.getTime() - notBefore.getTime()) / 86400000L;
        assertEquals(30, days);
        assertTrue(Math.abs(notBefore.getTime() - System.currentTimeMillis()) < 86400000L);
    }

    @Test
    public void writtenNameReadsBackEqual() throws Exception {
        X500Name n = new X500Name();
        n.setCountryName("US");
        n.setOrganizationName("Org");
        n.setEmail("a@b.c");
        n.name = "host";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        n.output(out);
        // length() must equal the byte count output() writes.
        assertEquals(out.size(), n.length());
        X500Name back = new X500Name();
        back.input(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(n, back);
        assertEquals("a@b.c", back.getEmail());
        n.setOrgUnitName("x");
        // The cast selects equals(Object). An empty name does not equal a filled one.
        assertFalse(new X500Name().equals((Object) back));
    }

    @Test
    public void setterAfterOutputChangesTheEncoding() throws Exception {
        X500Name n = new X500Name();
        n.setCountryName("US");
        // The first output() runs before the setter. The second encoding must still include the
        // organization set afterwards.
        n.output(new ByteArrayOutputStream());
        n.setOrganizationName("Org");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        n.output(out);
        assertEquals(out.size(), n.length());
        X500Name back = new X500Name();
        back.input(new ByteArrayInputStream(out.toByteArray()));
        assertEquals("Org", back.getOrganizationName());
    }
}
