package VELNONIA;

public class CL_VELNONIA {
	private static String m_sTraces = "";	
	private static String m_sWordTraces = "";

	/**
	 * Evaluates a boolean expression against the text: words match as case-insensitive substrings,
	 * OU(a;b) is or, ET(a;b) is and, NE(x) is not, and '|' joins alternatives at the same level.
	 * Every call also appends to the shared static traces, which keep growing across calls until
	 * resetTraces.
	 */
	public static boolean evaluate(String _sTextToEvaluate, String _sEvaluationExpression) throws Exception {

		// SUPPRESSION DES CARACTERES | et ; inutiles
		if (_sEvaluationExpression.endsWith("|")){
			_sEvaluationExpression = _sEvaluationExpression.substring(0, _sEvaluationExpression.length()-1);
		}
		if(_sEvaluationExpression.endsWith(";")){
			_sEvaluationExpression = _sEvaluationExpression.substring(0, _sEvaluationExpression.length()-1);
		}

		// Mise à jours des traces de toutes les expressions évaluées
		if ( !m_sTraces.startsWith(_sEvaluationExpression + "\n") && !m_sTraces.contains("\n" + _sEvaluationExpression + "\n")) {
			m_sTraces +=_sEvaluationExpression + "\n" ;
		}

		// Mise à jours des traces de toutes les options possibles mot à mot
		if ( !m_sWordTraces.startsWith(_sEvaluationExpression + "\n") && !m_sWordTraces.contains("\n" + _sEvaluationExpression + "\n")) {
			// Si contient aucune expression
			if (!_sEvaluationExpression.contains("(") && !_sEvaluationExpression.contains("|")) {
				m_sWordTraces +=_sEvaluationExpression + "\n" ;
			} 
		}

		// Compte total de OU et ET 
		int iOUET = 0;
		// Counts OU( and ET( as substrings, so one equal to 1 means a single operator with plain
		// words as arguments. For "OU(a;ET(b;c))" the count is 2, so the recursive branch handles
		// it.
		String s = _sEvaluationExpression;
		while(s.indexOf("OU(") > -1)
		{
			s = s.substring(s.indexOf("OU(")+3, s.length());
			iOUET++;
		}
		s = _sEvaluationExpression;
		while(s.indexOf("ET(") > -1)
		{
			s = s.substring(s.indexOf("ET(")+3, s.length());
			iOUET++;
		}

		// Traitement des même niveaux
		if (_sEvaluationExpression.contains("|")){
			boolean isOk = false;
			String[] sEvaluationExpression = _sEvaluationExpression.split("\\|");
			for (int i = 0  ;  i < sEvaluationExpression.length ;   i++){
				// FONCTION NE
				//--> Si une expression commence par NE( et fini par ) alors on applique le NOT() sur l'expression contenue entre les parenthèses
				if (sEvaluationExpression[i].startsWith("NE(") && sEvaluationExpression[i].endsWith(")") ) {
					String sEvaluationExpressionTmp = sEvaluationExpression[i].substring(sEvaluationExpression[i].indexOf("NE(")+3, sEvaluationExpression[i].length()-1);
					// Si l'expression contient des opérateurs OU, ET ou NE alors on envoie le tout en récursif
					if (sEvaluationExpressionTmp.startsWith("OU(") || sEvaluationExpressionTmp.startsWith("ET(") || sEvaluationExpressionTmp.startsWith("NE(")) {
						// The || skips the recursion, and its trace updates, once an earlier
						// alternative is already true. Alternatives that come after a true one may
						// be missing from the traces.
						isOk = isOk || !CL_VELNONIA.evaluate(_sTextToEvaluate, sEvaluationExpressionTmp);						
					} 
					// Sinon, c'est un mot simple, on l'évalut directement
					else {
						// Si le mot "cherché" n'est pas trouvé dans la chaine on retourne true
						if (!_sTextToEvaluate.toLowerCase().contains(sEvaluationExpressionTmp.toLowerCase())){						

							// Mise à jours des traces de toutes les options possibles mot à mot
							// Mise à jour de m_sTraces
							if (!m_sTraces.startsWith(sEvaluationExpressionTmp + "\n") && !m_sTraces.contains("\n" + sEvaluationExpressionTmp + "\n")) {
								m_sTraces +=sEvaluationExpressionTmp + "\n" ;
							}
							// Mise à jour de m_sWordTraces
							if (!m_sWordTraces.startsWith(sEvaluationExpressionTmp + "\n") && !m_sWordTraces.contains("\n" + sEvaluationExpressionTmp + "\n")) {
								m_sWordTraces += sEvaluationExpressionTmp + "\n" ;
							}

							// On retourne true
							isOk = true;
						}
					}
				} 					
				// SI C'EST UN MOT SIMPLE SANS OPERATEUR OU(, ET( ou NE(
				else if (!sEvaluationExpression[i].startsWith("OU(") && !sEvaluationExpression[i].startsWith("ET(") && !sEvaluationExpression[i].startsWith("NE(")) {
					// Si le mot "chercher" est trouvé dans la chaine on retourne true
					if (_sTextToEvaluate.toLowerCase().contains(sEvaluationExpression[i].toLowerCase())){						

						// Mise à jours des traces de toutes les options possibles mot à mot
						// Mise à jour de m_sTraces
						if (!m_sTraces.startsWith(sEvaluationExpression[i] + "\n") && !m_sTraces.contains("\n" + sEvaluationExpression[i] + "\n")) {
							m_sTraces +=sEvaluationExpression[i] + "\n" ;
						}
						// Mise à jour de m_sWordTraces
						if (!m_sWordTraces.startsWith(sEvaluationExpression[i] + "\n") && !m_sWordTraces.contains("\n" + sEvaluationExpression[i] + "\n")) {
							m_sWordTraces += sEvaluationExpression[i] + "\n" ;
						}

						// On retourne true
						isOk = true;
					} else {

						// Mise à jours des traces de toutes les options possibles mot à mot
						// Mise à jour de m_sTraces
						if (!m_sTraces.startsWith(sEvaluationExpression[i] + "\n") && !m_sTraces.contains("\n" + sEvaluationExpression[i] + "\n")) {
							m_sTraces +=sEvaluationExpression[i] + "\n" ;
						}
						// Mise à jour de m_sWordTraces
						if (!m_sWordTraces.startsWith(sEvaluationExpression[i] + "\n") && !m_sWordTraces.contains("\n" + sEvaluationExpression[i] + "\n")) {
							m_sWordTraces += sEvaluationExpression[i] + "\n" ;
						}
					}
				} 
				// Si c'est une expression contenant des opérateurs OU, ET ou NE alors on l'envoie en récursif 
				else {
					// Short-circuits like the NE case: a later alternative is not evaluated when
					// isOk is already true.
					isOk = isOk || CL_VELNONIA.evaluate(_sTextToEvaluate, sEvaluationExpression[i]);
				}
			}
			return isOk;
		}
		// FONCTION NE
		//--> Si une expression commence par NE( et fini par ) alors on applique le NOT() sur l'expression contenue entre les parenthèses
		else if (_sEvaluationExpression.startsWith("NE(")) {
			// An expression starting with "NE(" but not ending with ')' matches none of these
			// branches and ends at the final return false.
			if (_sEvaluationExpression.startsWith("NE(") && _sEvaluationExpression.endsWith(")") ) {
				_sEvaluationExpression = _sEvaluationExpression.substring(_sEvaluationExpression.indexOf("NE(")+3, _sEvaluationExpression.length()-1);
				return(!CL_VELNONIA.evaluate(_sTextToEvaluate, _sEvaluationExpression));
			}	
		}
		// Si la fonction contient que des mots simples et qu'il n'y a pas d'autres expression 
		else if ((!_sEvaluationExpression.startsWith("OU(") && !_sEvaluationExpression.startsWith("ET(")  && iOUET == 0) ) {
			// Extraction des traces m_sWordTraces
			String[] sEvaluationExpression = _sEvaluationExpression.split("\\|");
			// Ajout des règles de base
			for (int i = 0  ;  i < sEvaluationExpression.length ;   i++){
				// Si commence par NE(
				if (sEvaluationExpression[i].startsWith("NE(") && sEvaluationExpression[i].endsWith(")") ) {
					String sEvaluationExpressionTmp = sEvaluationExpression[i].substring(sEvaluationExpression[i].indexOf("NE(")+3, sEvaluationExpression[i].length()-1);
					// Mise à jour de m_sWordTraces
					if (!m_sWordTraces.startsWith(sEvaluationExpressionTmp + "\n") && !m_sWordTraces.contains("\n" + sEvaluationExpressionTmp + "\n")) {
						m_sWordTraces += sEvaluationExpressionTmp + "\n" ;
					}
				} 
				// Sinon au format normal
				else { 
					// Mise à jours des traces de toutes les options possibles mot à mot
					// Mise à jour de m_sWordTraces
					if (!m_sWordTraces.startsWith(sEvaluationExpression[i] + "\n") && !m_sWordTraces.contains("\n" + sEvaluationExpression[i] + "\n")) {
						m_sWordTraces += sEvaluationExpression[i] + "\n" ;
					}						
				}
			}
			for (int i = 0  ;  i < sEvaluationExpression.length ;   i++){
				// FONCTION NE
				//--> Si une expression commence par NE( et fini par ) alors on applique le NOT() sur l'expression contenue entre les parenthèses
				if (sEvaluationExpression[i].startsWith("NE(") && sEvaluationExpression[i].endsWith(")") ) {
					// Effectue l'inverse du résultat
					String sEvaluationExpressionTmp = sEvaluationExpression[i].substring(sEvaluationExpression[i].indexOf("NE(")+3, sEvaluationExpression[i].length()-1);
					// Returns on the first NE alternative without looking at the ones after it.
					return(!CL_VELNONIA.evaluate(_sTextToEvaluate, sEvaluationExpressionTmp));
				}
				// Si contient le texte alors 
				else if (_sTextToEvaluate.toLowerCase().contains(sEvaluationExpression[i].toLowerCase())){						
					// On retourne true
					return(true);
				} 
			}
			return(false);

		} 
		// Si la fonction est un OU ou un ET au format OU( ).*;.*.) et uniquement un seul niveau
		else if ( (_sEvaluationExpression.startsWith("OU(") || _sEvaluationExpression.startsWith("ET("))   &&  iOUET ==1 ) {
			// Mise à jours des traces de toutes les options possibles mot à mot
			// Mise à jour de m_sTraces
			if (!m_sTraces.startsWith(_sEvaluationExpression + "\n") && !m_sTraces.contains("\n" + _sEvaluationExpression + "\n")) {
				m_sTraces +=_sEvaluationExpression + "\n" ;
			}

			// Si la fonction est un OU
			if (_sEvaluationExpression.startsWith("OU(")){
				// Requires a ';'. Without one, indexOf returns -1 and substring throws, which
				// controls treats as invalid.
				String s1 = _sEvaluationExpression.substring(_sEvaluationExpression.indexOf("OU(")+3,_sEvaluationExpression.indexOf(";"));
				String s2 = _sEvaluationExpression.substring(_sEvaluationExpression.indexOf(";")+1,_sEvaluationExpression.lastIndexOf(")"));
				// Evaluation des deux expressions
				if ( CL_VELNONIA.evaluate(_sTextToEvaluate, s1) || CL_VELNONIA.evaluate(_sTextToEvaluate, s2)) {
					// On retourne true
					return(true);
				}			
				return(false);
			}
			// Si la fonction est un ET
			else if(_sEvaluationExpression.startsWith("ET(")) {
				String s1 = _sEvaluationExpression.substring(_sEvaluationExpression.indexOf("ET(")+3,_sEvaluationExpression.indexOf(";"));
				String s2 = _sEvaluationExpression.substring(_sEvaluationExpression.indexOf(";")+1,_sEvaluationExpression.lastIndexOf(")"));
				// Evaluation des deux expressions
				if ( (CL_VELNONIA.evaluate(_sTextToEvaluate, s1)) && CL_VELNONIA.evaluate(_sTextToEvaluate, s2)) {
					// On retourne true
					return(true);
				}			
				return(false);
			}
		}
		// Au delà d'un niveau de OU ou ET
		// --> On évalue en récursif

		else if ((_sEvaluationExpression.startsWith("OU(") || _sEvaluationExpression.startsWith("ET("))   &&  iOUET > 1 ) {
			// Mise à jours des traces de toutes les options possibles mot à mot
			// Mise à jour de m_sTraces
			if (!m_sTraces.startsWith(_sEvaluationExpression + "\n") && !m_sTraces.contains("\n" + _sEvaluationExpression + "\n")) {
				m_sTraces +=_sEvaluationExpression + "\n" ;  	    	
			}

			// OU
			if (_sEvaluationExpression.startsWith("OU(")){
				// Removes the operator, its '(' and the last ')'. For "OU(a;ET(b;c))" this leaves
				// "a;ET(b;c)".
				String sEvaluationExpression = _sEvaluationExpression.substring(_sEvaluationExpression.indexOf("(")+1,_sEvaluationExpression.lastIndexOf(")"));
				String s1 = "";
				String s2 = "";
				// Si la première sous-expression est elle-même un OU( ou un ET(, ou un NE( qui peut en contenir
				if (sEvaluationExpression.startsWith("OU(") || sEvaluationExpression.startsWith("ET(") || sEvaluationExpression.startsWith("NE(") ) {
					// The separator is searched in the full expression, which still has the
					// 3-character "OU(" prefix, so 3 is subtracted to index the inner string. For
					// "OU(ET(a;b);c)" it returns 10; inner index 7 is the ';', giving s1 "ET(a;b)"
					// and s2 "c".
					int iSeparator = getPositionSeparator(_sEvaluationExpression);
					s1 = sEvaluationExpression.substring(0,iSeparator-3);
					s2 = sEvaluationExpression.substring(iSeparator-3+1, sEvaluationExpression.length());

				}
				// Sinon, il s'agit d'un simple OU avec des mots
				else {
					// When the first argument is a plain word, its first ';' is the separator, and
					// any nesting stays in s2.
					s1 = sEvaluationExpression.substring(0,sEvaluationExpression.indexOf(";"));
					s2 = sEvaluationExpression.substring(sEvaluationExpression.indexOf(";")+1,sEvaluationExpression.length());
				}
				// Evaluation des deux expressions
				if ( (CL_VELNONIA.evaluate(_sTextToEvaluate, s1)) || CL_VELNONIA.evaluate(_sTextToEvaluate, s2)) {
					// On retourne true
					return(true);
				}			
				return(false);

			} 
			// ET
			else if(_sEvaluationExpression.startsWith("ET(")) {
				String sEvaluationExpression = _sEvaluationExpression.substring(_sEvaluationExpression.indexOf("(")+1,_sEvaluationExpression.lastIndexOf(")"));
				String s1 = "";
				String s2 = "";
				// Si la première sous-expression est elle-même un OU( ou un ET(, ou un NE( qui peut en contenir
				if (sEvaluationExpression.startsWith("OU(") || sEvaluationExpression.startsWith("ET(") || sEvaluationExpression.startsWith("NE(") ) {
					// Same offset as the OU case: the position comes from the full string, and
					// "ET(" is 3 characters. For "ET(OU(a;b);c)", s1 is "OU(a;b)" and s2 is "c".
					int iSeparator = getPositionSeparator(_sEvaluationExpression);
					s1 = sEvaluationExpression.substring(0,iSeparator-3);
					s2 = sEvaluationExpression.substring(iSeparator-3+1, sEvaluationExpression.length());
				} else {
					s1 = sEvaluationExpression.substring(0,sEvaluationExpression.indexOf(";"));
					s2 = sEvaluationExpression.substring(sEvaluationExpression.indexOf(";")+1,sEvaluationExpression.length());
				}
				// Evaluation des deux expressions
				if ( (CL_VELNONIA.evaluate(_sTextToEvaluate, s1)) && CL_VELNONIA.evaluate(_sTextToEvaluate, s2)) {
					// On retourne true
					return(true);
				}			
				return(false);
			}
		}	
		return false;
	}

	// renvoie la position qui suit la première parenthèse fermante ramenant au niveau de l'expression englobante

	private static int getPositionSeparator(String _sEvaluationExpression) {
		int iOpen = 0;
		int iClose = 0;
		for (int i = 0;  i<_sEvaluationExpression.length() ;i++){
			if (_sEvaluationExpression.substring(i, i+1).equals("(")){
				iOpen++;
			}
			if (_sEvaluationExpression.substring(i, i+1).equals(")")){
				iClose++;
			}
			// Comme c'est toujours :  ET( xxx ; ouv(a;b));  
			// Ainsi le clôt de niveau d'expression est tojours ;
			if (iOpen > 0 && iClose > 0 && (iOpen == iClose+1)){
				return(i+1);
			}
		}
		return(0);
	}

	/**
	 * Controles de l'expression
	 */
	public static boolean controls(String _sEvaluationExpression){
		boolean bOK = true;

		// L'expression ne doit pas être vide
		if (_sEvaluationExpression.equals("")) {
			bOK = false;
		}
		else {
			// Il doit y avoir autant de ( que de )
			if (countAll("(", _sEvaluationExpression) != countAll(")", _sEvaluationExpression)) {
				bOK = false;
			}
			// Si utilisation de ; dans les ET( ou OU( alors il doit y avoir autant de ; que de OU( - ET(
			if (_sEvaluationExpression.startsWith("ET(") || _sEvaluationExpression.startsWith("OU(")) {
				if (countETOU(_sEvaluationExpression) != countAll(";", _sEvaluationExpression)) {
					bOK = false;
				}
			}		
			// Il doit y avoir autant de ( que de ET\OU\NE
			if (countAll("(", _sEvaluationExpression) != countETOUNE(_sEvaluationExpression)) {
				bOK = false;
			}

			// test avec un exemple
			try {	
				// A trial evaluation on fixed text: any exception, such as a missing ';', marks
				// the expression invalid.
				CL_VELNONIA.evaluate("bla bla bla bla bla", _sEvaluationExpression);		
			}
			catch (Exception e){
				bOK = false;
			}		
			// The trial run appended to the static traces, so they are cleared afterwards. Traces
			// collected by earlier calls are lost as well.
			CL_VELNONIA.resetTraces();
		}
		return(bOK);
	}

	// mise en forme de l'expression
	public static String reformulate(String _sEvaluationExpression){
		String sEvaluationExpression = _sEvaluationExpression;
		// Supprimer les espaces entre les parenthèses  
		//--> ET ( , OU ( , NE (
		sEvaluationExpression = sEvaluationExpression.replace("OU (", "OU(");
		sEvaluationExpression = sEvaluationExpression.replace("ET (", "ET(");
		sEvaluationExpression = sEvaluationExpression.replace("NE (", "NE(");

		// Supprimer les espaces inutil apr  -- en début de mot
		//--> par OU xxx ou par ET xxxx ou par NE xx
		sEvaluationExpression = sEvaluationExpression.replace(" OU(", "OU(");
		sEvaluationExpression = sEvaluationExpression.replace(" ET(", "ET(");
		sEvaluationExpression = sEvaluationExpression.replace(" NE(", "NE(");

		// Majuscule sur ET, NE et OU 
		sEvaluationExpression = sEvaluationExpression.replace("et(", "ET(");
		sEvaluationExpression = sEvaluationExpression.replace("ou(", "OU(");
		sEvaluationExpression = sEvaluationExpression.replace("ne(", "NE(");

		// Supprimer les espaces inutils \ espaces et le caractère | 
		sEvaluationExpression = sEvaluationExpression.replace("| ", "|");
		sEvaluationExpression = sEvaluationExpression.replace(" |", "|");			
		return(sEvaluationExpression);
	}

	/**
	 * Correct
	 */
	public static String correct(String _sEvaluationExpression){
		String sEvaluationExpression = "";
		int iOpen = 0;
		int iClose = 0;
		for (int i = 0;  i<_sEvaluationExpression.length() ;i++){
			if (_sEvaluationExpression.substring(i, i+1).equals("(")){
				iOpen++;
			}
			if (_sEvaluationExpression.substring(i, i+1).equals(")")){
				iClose++;
			}

			// On ajoute au fil de l'eau la chaine en construction
			sEvaluationExpression += _sEvaluationExpression.substring(i, i+1);

			// Si en cours de lecture, nous trouvons un caractère ; hors parenthèse, alors on remplace le ; déjà ajouté à l'expression par un |
			if (_sEvaluationExpression.substring(i, i+1).equals(";")){
				// The depth is compared after this character is counted. This is harmless because
				// the character is ';' and does not change the depth.
				if (iOpen == iClose){
					// on supprime le ; 
					sEvaluationExpression = sEvaluationExpression.substring(0, sEvaluationExpression.length()-1);
					sEvaluationExpression += "|";
				}
			}		

			// Si en cours de lecture, nous trouvons un caractère , alors on remplace la , déjà ajoutée à l'expression par un ;
			if (_sEvaluationExpression.substring(i, i+1).equals(",")){
				// on supprime la , 
				sEvaluationExpression = sEvaluationExpression.substring(0, sEvaluationExpression.length()-1);
				sEvaluationExpression += ";";				
			}
		}
		return(sEvaluationExpression);
	}

	// renvoie le nombre de la chaine en cherche dans la chain principale
	private static int countAll(String _c, String _sEvaluationExpression){
		int iCount = 0;
		for (int i = 0;  i<_sEvaluationExpression.length() ;i++){
			if (_sEvaluationExpression.substring(i, i+1).equals(_c)){
				iCount++;
			}
		}
		return(iCount);
	}

	// Calcul le nombre de fonction OU et ET dans une _sEvaluationExpression
	private static int countETOU(String _sEvaluationExpression) {
		int iCount = 0;
		String s = _sEvaluationExpression;
		while(s.indexOf("OU(") > -1)
		{
			s = s.substring(s.indexOf("OU(")+3, s.length());
			iCount++;
		}
		s = _sEvaluationExpression;
		while(s.indexOf("ET(") > -1)
		{
			s = s.substring(s.indexOf("ET(")+3, s.length());
			iCount++;
		}
		return(iCount);
	}

	// Calcul le nombre de fonction OU, ET et NE dans une _sEvaluationExpression
	private static int countETOUNE(String _sEvaluationExpression) {
		int iCount = 0;
		String s = _sEvaluationExpression;
		while(s.indexOf("OU(") > -1)
		{
			s = s.substring(s.indexOf("OU(")+3, s.length());
			iCount++;
		}
		s = _sEvaluationExpression;
		while(s.indexOf("ET(") > -1)
		{
			s = s.substring(s.indexOf("ET(")+3, s.length());
			iCount++;
		}
		s = _sEvaluationExpression;
		while(s.indexOf("NE(") > -1)
		{
			s = s.substring(s.indexOf("NE(")+3, s.length());
			iCount++;
		}
		return(iCount);
	}


	/**
	 * @return the m_sTraces
	 */
	public static String getTraces() {
		return m_sTraces;
	}


	/**
	 * @return the m_sWordTraces
	 */
	public static String getWordTraces() {
		return m_sWordTraces;
	}

	/**
	 * Reset traces
	 */
	public static void resetTraces(){
		m_sTraces = "";
		m_sWordTraces = "";
	}




}
