package weblogic.jdbc.common.internal;

import java.sql.SQLException;

/**
 * A DBMS dialect for the JDBC escape syntax. JdbcExpandedSqlParser hands each escape clause, without
 * its braces, to one of these: {fn NAME(args)} goes to expandNAME("(args)...") (NAME in upper case),
 * {call ...}, {? = call ...}, {d ...}, {t ...}, {ts ...}, {oj ...}, {escape ...} to the clause methods.
 */
public interface JdbcSqlExpander {
  String dbType();
  String expandCallClause(String sql) throws SQLException;
  String expandCallWithRetClause(String sql) throws SQLException;
  String expandDateClause(String sql) throws SQLException;
  String expandTimeClause(String sql) throws SQLException;
  String expandTimestampClause(String sql) throws SQLException;
  String expandOuterJoinClause(String sql) throws SQLException;
  String expandEscapeClause(String sql) throws SQLException;
  String expandABS(String sql) throws SQLException;
  String expandACOS(String sql) throws SQLException;
  String expandASIN(String sql) throws SQLException;
  String expandATAN(String sql) throws SQLException;
  String expandATAN2(String sql) throws SQLException;
  String expandCEILING(String sql) throws SQLException;
  String expandCOS(String sql) throws SQLException;
  String expandCOT(String sql) throws SQLException;
  String expandDEGREES(String sql) throws SQLException;
  String expandEXP(String sql) throws SQLException;
  String expandFLOOR(String sql) throws SQLException;
  String expandLOG(String sql) throws SQLException;
  String expandLOG10(String sql) throws SQLException;
  String expandMOD(String sql) throws SQLException;
  String expandPI(String sql) throws SQLException;
  String expandPOWER(String sql) throws SQLException;
  String expandRADIANS(String sql) throws SQLException;
  String expandRAND(String sql) throws SQLException;
  String expandROUND(String sql) throws SQLException;
  String expandSIGN(String sql) throws SQLException;
  String expandSIN(String sql) throws SQLException;
  String expandSQRT(String sql) throws SQLException;
  String expandTAN(String sql) throws SQLException;
  String expandTRUNCATE(String sql) throws SQLException;
  String expandASCII(String sql) throws SQLException;
  String expandCHAR(String sql) throws SQLException;
  String expandCONCAT(String sql) throws SQLException;
  String expandDIFFERENCE(String sql) throws SQLException;
  String expandINSERT(String sql) throws SQLException;
  String expandLCASE(String sql) throws SQLException;
  String expandLEFT(String sql) throws SQLException;
  String expandLENGTH(String sql) throws SQLException;
  String expandLOCATE(String sql) throws SQLException;
  String expandLTRIM(String sql) throws SQLException;
  String expandREPEAT(String sql) throws SQLException;
  String expandREPLACE(String sql) throws SQLException;
  String expandRIGHT(String sql) throws SQLException;
  String expandRTRIM(String sql) throws SQLException;
  String expandSOUNDEX(String sql) throws SQLException;
  String expandSPACE(String sql) throws SQLException;
  String expandSUBSTRING(String sql) throws SQLException;
  String expandUCASE(String sql) throws SQLException;
  String expandCURDATE(String sql) throws SQLException;
  String expandCURTIME(String sql) throws SQLException;
  String expandDAYNAME(String sql) throws SQLException;
  String expandDAYOFMONTH(String sql) throws SQLException;
  String expandDAYOFWEEK(String sql) throws SQLException;
  String expandDAYOFYEAR(String sql) throws SQLException;
  String expandHOUR(String sql) throws SQLException;
  String expandMINUTE(String sql) throws SQLException;
  String expandMONTH(String sql) throws SQLException;
  String expandMONTHNAME(String sql) throws SQLException;
  String expandNOW(String sql) throws SQLException;
  String expandQUARTER(String sql) throws SQLException;
  String expandSECOND(String sql) throws SQLException;
  String expandTIMESTAMPADD(String sql) throws SQLException;
  String expandTIMESTAMPDIFF(String sql) throws SQLException;
  String expandWEEK(String sql) throws SQLException;
  String expandYEAR(String sql) throws SQLException;
  String expandDATABASE(String sql) throws SQLException;
  String expandIFNULL(String sql) throws SQLException;
  String expandUSER(String sql) throws SQLException;
  String expandCONVERT(String sql) throws SQLException;
}
