-- Baza zastępczego serwera HEATNET (H2, w pamięci): archiwum sterowników mr65_m1p.
-- Wykonywana instrukcja po instrukcji przy starcie (każda kończy się ';' na końcu linii).
-- Temperatury w 0.1 °C; daty liczone od CURRENT_DATE, więc dzisiejszy dzień ma zawsze wpisy.

-- rejestry archiwizowane (archiwizacja = 1 -> kolumna w temperatury_mr65_m1p)
CREATE TABLE rejestry_mr65_m1p(nazwa VARCHAR(32), archiwizacja INT);
INSERT INTO rejestry_mr65_m1p VALUES ('tzew', 1), ('tzas', 1), ('tco1', 1), ('tcwu', 1), ('twe1', 0);

-- temperatury co 10 minut: dziś i dwa dni wcześniej, dla obu węzłów
CREATE TABLE temperatury_mr65_m1p(nazwa_ster VARCHAR(64), data DATE, czas VARCHAR(8), tzew INT, tzas INT, tco1 INT, tcwu INT);
INSERT INTO temperatury_mr65_m1p(nazwa_ster, data, czas, tzew, tzas, tco1, tcwu)
SELECT s.nazwa,
       DATEADD(DAY, -d.X, CURRENT_DATE),
       LPAD(CAST(m.X / 6 AS VARCHAR), 2, '0') || ':' || LPAD(CAST(MOD(m.X, 6) * 10 AS VARCHAR), 2, '0') || ':00',
       s.tzew - d.X * 10 + CAST(ROUND(25 * SIN((m.X - 54) * PI() / 72)) AS INT),
       s.tzas + d.X * 5 - CAST(ROUND(15 * SIN((m.X - 54) * PI() / 72)) AS INT),
       s.tco1 + d.X * 3 - CAST(ROUND(8 * SIN((m.X - 54) * PI() / 72)) AS INT) + MOD(m.X, 3),
       s.tcwu - 5 + MOD(m.X * 7, 11)
FROM SYSTEM_RANGE(0, 2) d, SYSTEM_RANGE(0, 143) m,
     (VALUES ('wezel_lipowa', 215, 652, 451, 503), ('wezel_klonowa', -52, 652, 451, 503)) AS s(nazwa, tzew, tzas, tco1, tcwu);

-- awarie
CREATE TABLE awarie_mr65_m1p(nazwa_ster VARCHAR(64), data DATE, czas VARCHAR(8), opis VARCHAR(255));
INSERT INTO awarie_mr65_m1p VALUES
 ('wezel_lipowa',  DATEADD(DAY, -6, CURRENT_DATE), '22:47:05', 'Zanik zasilania sterownika'),
 ('wezel_lipowa',  DATEADD(DAY, -1, CURRENT_DATE), '14:03:11', 'Awaria czujnika temperatury zewnętrznej'),
 ('wezel_lipowa',  CURRENT_DATE,                   '06:12:40', 'Przekroczenie temperatury maksymalnej CO'),
 ('wezel_klonowa', DATEADD(DAY, -3, CURRENT_DATE), '03:25:50', 'Awaria pompy CO1'),
 ('wezel_klonowa', DATEADD(DAY, -2, CURRENT_DATE), '18:40:02', 'Awaria czujnika temperatury zewnętrznej'),
 ('wezel_klonowa', CURRENT_DATE,                   '01:05:33', 'Przekroczenie temperatury maksymalnej CO');

-- zmiany parametrów (serwer dopisuje każdy zapis WRITE_REG)
CREATE TABLE zmiany_mr65_m1p(nazwa_ster VARCHAR(64), data DATE, czas VARCHAR(8), uzytkownik VARCHAR(32), rejestr INT, wartosc INT);
INSERT INTO zmiany_mr65_m1p VALUES ('wezel_lipowa', DATEADD(DAY, -7, CURRENT_DATE), '10:15:00', 'serwis', 4101, 210);
