package app.dorrotec.table;

/* package private */ abstract class PopulationStateSwitchMap {
}
