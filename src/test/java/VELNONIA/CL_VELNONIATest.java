package VELNONIA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The criteria rule the report rests on: ET/OU/NE, '|' alternatives, reformulation and checks.
 */
public class CL_VELNONIATest
{
	/**
	 * The mixed case and accents show that matching ignores case: MAVEN finds Maven, and anglais
	 * finds Anglais.
	 */
	private static final String CV = "Ingénieur Java, Maven et Swing. Anglais courant.";

	@Test
	public void evaluatesOperatorsAndAlternatives() throws Exception
	{
		assertTrue(CL_VELNONIA.evaluate(CV, "ET(java;swing)"));
		assertFalse(CL_VELNONIA.evaluate(CV, "ET(java;python)"));
		assertTrue(CL_VELNONIA.evaluate(CV, "OU(python;MAVEN)"));
		assertFalse(CL_VELNONIA.evaluate(CV, "NE(anglais)"));
		assertTrue(CL_VELNONIA.evaluate(CV, "python|NE(cobol)"));
		assertTrue(CL_VELNONIA.evaluate(CV, "ET(java;OU(python;swing))"));
		// This is false because maven is present, so the OU is true and its negation false.
		assertFalse(CL_VELNONIA.evaluate(CV, "ET(java;NE(OU(maven;cobol)))"));
		// a negated operator as the first argument of a nested one
		assertTrue(CL_VELNONIA.evaluate(CV, "ET(NE(ET(java;python));swing)"));
		assertFalse(CL_VELNONIA.evaluate(CV, "OU(NE(OU(java;python));cobol)"));
		// the word by word traces hold each alternative, not the alternation
		CL_VELNONIA.resetTraces();
		CL_VELNONIA.evaluate(CV, "python|swing");
		assertEquals("python\nswing\n", CL_VELNONIA.getWordTraces());
	}

	@Test
	public void reformulatesThenChecks()
	{
		// Operators come out upper case, and spaces around operators and '|' are removed.
		assertEquals("ET(java;OU(swing;awt))|NE(cobol)", CL_VELNONIA.reformulate("ET (java;ou(swing;awt)) | ne(cobol)"));
		assertTrue(CL_VELNONIA.controls("ET(java;OU(swing;awt))|NE(cobol)"));
		assertFalse(CL_VELNONIA.controls(""));
		assertFalse(CL_VELNONIA.controls("ET(java;swing"));
		assertFalse(CL_VELNONIA.controls("ET(java swing)"));
		// Commas inside the parentheses become ';', and the top-level ';' becomes '|'.
		assertEquals("ET(a;b)|c", CL_VELNONIA.correct("ET(a,b);c"));
	}
}
