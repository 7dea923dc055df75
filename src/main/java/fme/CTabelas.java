/*
 * Creates every reference table as a static CTabela when load() runs, and the fields stay null
 * before that. Most tables read their same-named resource file. Each F1 field loads that file
 * again into its own instance, so a filter set on the F1 copy leaves the base table whole.
 * Entidades, Estabs and EstabsF1 take their rows from the SubContrat and PromLocal records at
 * creation time. They stay empty while the record is null or not started, until refresh() runs.
 */
package fme;

// Tabelas de referência usadas pelos registos e páginas
class CTabelas {

  static CTabela ActividadesIDT, AmbitoRPI, AreasFunc, Categorias, Concelhos, Freguesias;
  static CTabela ENEIArea, ENEIAreaCentro, ENEIAreaAlgarve, ENEIAreaLisboa;
  static CTabela ENEIAreaF1, ENEIAreaCentroF1, ENEIAreaAlgarveF1, ENEIAreaLisboaF1;
  static CTabela ENEIDominio, ENEIDominioNorte, ENEIDominioCentro, ENEIDominioLisboa, ENEIDominioAlentejo, ENEIDominioAlgarve;
  static CTabela ENEISubDominioLisboa, ENEISubDominioLisboaF1;
  static CTabela Entidades, Estabs, EstabsF1;
  static CTabela Honorarios, NUTS_II, NiveisQual, Pais, RubricasSNC, SimNao, SitActRPI;
  static CTabela TipoDesp, TipoDespAll, TipoProj, TipoRPI;

  static void load() {
    // Each file table reads /fme/tabelas/<name>.txt; an I/O error prints to stderr and keeps the
    // rows read up to that point.
    ActividadesIDT = new CTabela("ActividadesIDT");
    AmbitoRPI      = new CTabela("AmbitoRPI");
    AreasFunc      = new CTabela("AreasFunc");
    Categorias     = new CTabela("Categorias");
    Concelhos      = new CTabela("Concelhos");        // col 2: NUTS III (2 primeiros = NUTS II)
    Freguesias     = new CTabela("Freguesias");       // col 2: concelho

    // áreas ENEI; as tabelas F1 são as mesmas, filtradas pela coluna 2
    ENEIArea          = new CTabela("ENEIArea");          // col 2: domínio
    // Separate instance with its own row vector, so set_filter here does not narrow ENEIArea.
    ENEIAreaF1        = new CTabela("ENEIArea");
    ENEIAreaCentro    = new CTabela("ENEIAreaCentro");
    ENEIAreaCentroF1  = new CTabela("ENEIAreaCentro");
    ENEIAreaAlgarve   = new CTabela("ENEIAreaAlgarve");
    ENEIAreaAlgarveF1 = new CTabela("ENEIAreaAlgarve");
    ENEIAreaLisboa    = new CTabela("ENEIAreaLisboa");    // col 2: subdomínio
    ENEIAreaLisboaF1  = new CTabela("ENEIAreaLisboa");

    ENEIDominio         = new CTabela("ENEIDominio");
    ENEIDominioNorte    = new CTabela("ENEIDominioNorte");
    ENEIDominioCentro   = new CTabela("ENEIDominioCentro");
    ENEIDominioLisboa   = new CTabela("ENEIDominioLisboa");
    ENEIDominioAlentejo = new CTabela("ENEIDominioAlentejo");
    ENEIDominioAlgarve  = new CTabela("ENEIDominioAlgarve");
    ENEISubDominioLisboa   = new CTabela("ENEISubDominioLisboa");   // col 2: domínio
    // Separate instance of the same file, so its filter and ENEISubDominioLisboa's are
    // independent.
    ENEISubDominioLisboaF1 = new CTabela("ENEISubDominioLisboa");

    // construídas a partir do formulário (refresh)
    Entidades = new CTabela(null, "SubContrat");
    // Rows are copied from PromLocal once, here; later edits to that record show only after
    // refresh().
    Estabs    = new CTabela(null, "PromLocal");
    // Its own copy of the PromLocal rows, with its own filter, apart from Estabs.
    EstabsF1  = new CTabela(null, "PromLocal");

    Honorarios  = new CTabela("Honorarios");
    NUTS_II     = new CTabela("NUTS_II");
    NiveisQual  = new CTabela("NiveisQual");
    Pais        = new CTabela("Pais");
    RubricasSNC = new CTabela("RubricasSNC");
    SimNao      = new CTabela("SimNao");
    SitActRPI   = new CTabela("SitActRPI");
    TipoDesp    = new CTabela("TipoDesp");
    TipoDespAll = new CTabela("TipoDespAll");
    TipoProj    = new CTabela("TipoProj");
    TipoRPI     = new CTabela("TipoRPI");
  }
}
