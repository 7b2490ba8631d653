// Stand-in for the TelnoVio API server, for running the app on this machine. Not the real server:
// a small Node.js program (no packages) that keeps its state in memory, per community, chosen by
// the X-Tenant-Slug header. Tokens are HS256 JWTs carrying sub and tenant_slug, signed with a key
// made at start. Magic-link mails are printed instead of sent; /api/auth/google stands in for
// Google sign-in and signs in the community's first resident.
// Usage: node stubs/api-server.js [port]   (default 8787, loopback only)
'use strict';
const http = require('http');
const crypto = require('crypto');

const port = Number(process.argv[2] || process.env.PORT || 8787);
const secret = crypto.randomBytes(32);
let nextId = 1000;
const newId = (prefix) => `${prefix}-${nextId++}`;
const now = () => new Date().toISOString();

function community(slug, name, city, primary, accent, residents) {
  const units = residents.map((r, i) => ({ id: `${slug}-u${i + 1}`, blok: r.blok, nomor: r.nomor, is_primary: true }));
  const users = residents.map((r, i) => ({ id: `${slug}-w${i + 1}`, email: r.email, nama: r.nama, no_wa: r.wa, role: 'warga', profil_lengkap: true, units: [units[i]] }));
  const bills = [];
  units.forEach((u) => [10, 11, 12].forEach((bulan) => bills.push({
    id: newId('tagihan'), unit_rumah_id: u.id, unit: { id: u.id, blok: u.blok, nomor: u.nomor },
    periode: { id: `p-${bulan}`, bulan, tahun: 2026, nominal: 150000, jatuh_tempo: `2026-${bulan}-10` },
    status: bulan === 10 ? 'lunas' : 'belum_bayar', pembayaran: [], created_at: `2026-${bulan}-01T00:00:00Z`,
  })));
  return {
    tenant: { id: `tenant-${slug}`, slug, name, type: 'perumahan', city, province: 'Jawa Barat', location: `${city}, Jawa Barat`,
      communityTypeLabel: 'Perumahan', theme: { preset: 'default', primaryColor: primary, accentColor: accent } },
    users, bills,
    berita: [{ id: newId('berita'), title: `Kerja bakti bersama warga ${name}`, content: 'Minggu pagi pukul 07.00 di taman utama.', is_published: true, created_at: '2026-12-01T08:00:00Z' }],
    pengumuman: [{ id: newId('pengumuman'), title: 'Pemadaman listrik terjadwal', content: 'Sabtu 10.00-12.00 untuk perawatan gardu.', target: 'semua', created_at: '2026-12-05T09:00:00Z' }],
    agenda: [{ id: newId('agenda'), title: 'Rapat pengurus RT', location: 'Balai warga', start_at: '2026-12-20T19:30:00+07:00' }],
    ledger: [
      { arah: 'masuk', judul: 'Iuran Oktober', keterangan: 'Iuran warga Oktober 2026', nominal: 3000000, tanggal: '2026-10-31' },
      { arah: 'keluar', judul: 'Kebersihan', keterangan: 'Honor petugas kebersihan', nominal: 1200000, tanggal: '2026-11-02' },
      { arah: 'keluar', judul: 'Keamanan', keterangan: 'Honor satpam malam', nominal: 900000, tanggal: '2026-11-05' },
    ],
    kampanye: [{ id: newId('kampanye'), judul: 'Renovasi pos ronda', deskripsi: 'Atap dan lampu baru untuk pos ronda.', target: 5000000, terkumpul: 1250000, status: 'aktif', deadline: '2027-01-31' }],
    donations: [],
    suratTypes: [{ key: 'domisili', label: 'Surat Keterangan Domisili' }, { key: 'pengantar', label: 'Surat Pengantar RT' }],
    letters: [],
    pengaduan: [],
    subkategori: [
      { id: 'sub-elektronik', kategori: 'preloved', nama: 'Elektronik', slug: 'elektronik', urutan: 1 },
      { id: 'sub-perabot', kategori: 'preloved', nama: 'Perabot', slug: 'perabot', urutan: 2 },
      { id: 'sub-servis', kategori: 'jasa', nama: 'Servis', slug: 'servis', urutan: 1 },
      { id: 'sub-makanan', kategori: 'kuliner', nama: 'Makanan', slug: 'makanan', urutan: 1 },
    ],
    listings: [{ id: newId('iklan'), kategori: 'kuliner', subkategori: 'Makanan', judul: 'Nasi uduk Bu Sri', deskripsi: 'Setiap pagi, antar ke rumah.', harga: 15000, harga_tampil: 'Rp15.000', status: 'aktif', no_wa: '081200000001', created_at: '2026-12-02T06:00:00Z' }],
    magicCodes: {},
  };
}

const communities = {
  gp2: community('gp2', 'Griya Permai 2', 'Depok', '#1D3D3A', '#8DC63F', [
    { email: 'budi@gp2.test', nama: 'Budi Santoso', wa: '081234567890', blok: 'A', nomor: 7 },
    { email: 'siti@gp2.test', nama: 'Siti Aminah', wa: '081298765432', blok: 'B', nomor: 3 },
  ]),
  hijau: community('hijau', 'Taman Hijau', 'Bogor', '#14532D', '#F59E0B', [
    { email: 'andi@hijau.test', nama: 'Andi Wijaya', wa: '081311112222', blok: 'C', nomor: 12 },
  ]),
};

const b64url = (buf) => Buffer.from(buf).toString('base64url');
function signToken(user, slug) {
  const head = b64url(JSON.stringify({ alg: 'HS256', typ: 'JWT' }));
  const body = b64url(JSON.stringify({ sub: user.id, tenant_slug: slug, iat: Math.floor(Date.now() / 1000), exp: Math.floor(Date.now() / 1000) + 86400 }));
  const sig = b64url(crypto.createHmac('sha256', secret).update(`${head}.${body}`).digest());
  return `${head}.${body}.${sig}`;
}
function verifyToken(token) {
  const parts = (token || '').split('.');
  if (parts.length !== 3) return null;
  const sig = b64url(crypto.createHmac('sha256', secret).update(`${parts[0]}.${parts[1]}`).digest());
  if (sig.length !== parts[2].length || !crypto.timingSafeEqual(Buffer.from(sig), Buffer.from(parts[2]))) return null;
  const claims = JSON.parse(Buffer.from(parts[1], 'base64url').toString());
  return claims.exp * 1000 > Date.now() ? claims : null;
}

class HttpError extends Error { constructor(code, message) { super(message); this.code = code; } }
const ok = (data, extra = {}) => ({ success: true, data, ...extra });

// The community named by the header; the bearer's user, whose token must be for that community.
function tenantOf(req) {
  const slug = req.headers['x-tenant-slug'];
  if (!slug) throw new HttpError(400, 'Pilih komunitas dulu.');
  return communityNamed(slug);
}
function communityNamed(slug) {
  const c = communities[slug];
  if (!c) throw new HttpError(404, 'Komunitas tidak ditemukan.');
  return c;
}
function userOf(req) {
  const c = tenantOf(req);
  const claims = verifyToken((req.headers.authorization || '').replace(/^Bearer /, ''));
  const user = claims && claims.tenant_slug === c.tenant.slug && c.users.find((u) => u.id === claims.sub);
  if (!user) throw new HttpError(401, 'Sesi berakhir. Silakan masuk lagi.');
  return { c, user };
}
function need(cond, message) { if (!cond) throw new HttpError(422, message); }

const routes = {
  'GET /api/health': (req) => ({ status: 'ok', service: 'telnovio-stand-in', tenant: req.headers['x-tenant-slug'] || null, is_central: !req.headers['x-tenant-slug'] }),
  'GET /api/tenants': () => ({ data: Object.values(communities).map((c) => c.tenant) }),
  'GET /api/auth/me': (req) => ok(userOf(req).user),
  'POST /api/devices/push-token': (req, body) => { userOf(req); need(body.token, 'Token kosong.'); return { success: true, message: 'Perangkat terdaftar.' }; },
  'DELETE /api/devices/push-token': (req) => { userOf(req); return { success: true, message: 'Perangkat dihapus.' }; },
  'POST /api/auth/magic-link': (req, body, url) => {
    const c = tenantOf(req);
    need(/.+@.+/.test(body.email || ''), 'Email tidak valid.');
    const user = c.users.find((u) => u.email === body.email.trim().toLowerCase());
    if (user) {
      const code = crypto.randomBytes(16).toString('hex');
      c.magicCodes[code] = { userId: user.id };
      console.log(`[mail to ${user.email}] Masuk ke ${c.tenant.name}: http://${req.headers.host}/api/auth/magic-link/verify?code=${code}&tenant=${c.tenant.slug}`);
    }
    return { success: true, message: 'Jika email terdaftar, tautan login telah dikirim.' };
  },
  'GET /api/berita': (req) => ok(tenantOf(req).berita),
  'GET /api/pengumuman': (req) => ok(tenantOf(req).pengumuman),
  'GET /api/agenda': (req) => ok(tenantOf(req).agenda),
  'GET /api/kas/summary': (req) => {
    const { ledger } = tenantOf(req);
    const sum = (arah) => ledger.filter((e) => e.arah === arah).reduce((t, e) => t + e.nominal, 0);
    const masuk = sum('masuk'), keluar = sum('keluar');
    return ok({ total_masuk: masuk, total_keluar: keluar, saldo: masuk - keluar });
  },
  'GET /api/pengeluaran/public': (req) => ok(tenantOf(req).ledger.filter((e) => e.arah === 'keluar')
    .map(({ keterangan, nominal, tanggal, judul }) => ({ keterangan, nominal, tanggal, judul }))),
  'GET /api/pasar': (req) => ok([...tenantOf(req).listings].sort((a, b) => b.created_at.localeCompare(a.created_at))),
  'GET /api/pasar/subkategori': (req, body, url) => ok(tenantOf(req).subkategori.filter((s) => !url.searchParams.get('kategori') || s.kategori === url.searchParams.get('kategori'))),
  'POST /api/pasar': (req, body) => {
    const { c } = userOf(req);
    const sub = c.subkategori.find((s) => s.id === body.subcategory_id && s.kategori === body.kategori);
    need(sub, 'Subkategori tidak dikenal.');
    need((body.judul || '').length >= 3 && (body.deskripsi || '').length >= 10, 'Judul atau deskripsi terlalu pendek.');
    const listing = { id: newId('iklan'), kategori: body.kategori, subkategori: sub.nama, judul: body.judul, deskripsi: body.deskripsi,
      harga: body.harga ?? null, label_harga: body.label_harga ?? null, harga_tampil: body.harga != null ? `Rp${body.harga.toLocaleString('id-ID')}` : body.label_harga ?? null,
      status: 'menunggu_tinjauan', no_wa: body.no_wa ?? null, created_at: now() };
    c.listings.push(listing);
    return ok(listing);
  },
  'GET /api/kampanye': (req) => ok(tenantOf(req).kampanye.map((k) => ({ ...k, progress: Math.floor((100 * k.terkumpul) / k.target) }))),
  'POST /api/donasi': (req, body) => {
    const c = tenantOf(req);
    const kampanye = c.kampanye.find((k) => k.id === body.kampanye_id);
    need(kampanye, 'Kampanye tidak ditemukan.');
    need(Number.isInteger(body.nominal) && body.nominal >= 1000, 'Nominal minimum Rp1.000.');
    kampanye.terkumpul += body.nominal;
    const donation = { id: newId('donasi'), status: 'tercatat', nominal: body.nominal, kampanye_id: kampanye.id, metode: body.metode || 'qris' };
    c.donations.push(donation);
    c.ledger.push({ arah: 'masuk', judul: 'Donasi', keterangan: `Donasi ${kampanye.judul}`, nominal: body.nominal, tanggal: now().slice(0, 10) });
    return ok({ id: donation.id, status: donation.status, nominal: donation.nominal });
  },
  'GET /api/surat/jenis': (req) => ok(tenantOf(req).suratTypes),
  'POST /api/surat': (req, body) => {
    const { c, user } = userOf(req);
    const type = c.suratTypes.find((t) => t.key === body.jenis_surat);
    need(type, 'Jenis surat tidak dikenal.');
    need(body.atas_nama && body.keperluan, 'Atas nama dan keperluan wajib diisi.');
    const letter = { id: newId('surat'), userId: user.id, letter_type: type.key, jenis_label: type.label, on_behalf_of: body.atas_nama, purpose: body.keperluan, status: 'diajukan', created_at: now() };
    c.letters.push(letter);
    return ok(letter);
  },
  'GET /api/surat/mine': (req) => { const { c, user } = userOf(req); return ok(c.letters.filter((l) => l.userId === user.id)); },
  'GET /api/iuran/warga/tagihan': (req, body, url) => {
    const { c, user } = userOf(req);
    const unitIds = user.units.map((u) => u.id);
    const status = url.searchParams.get('status');
    return ok(c.bills.filter((b) => unitIds.includes(b.unit_rumah_id) && (!status || b.status === status)));
  },
  'POST /api/iuran/warga/bayar': (req, body) => {
    const { c, user } = userOf(req);
    const bill = c.bills.find((b) => b.id === body.tagihan_id && user.units.some((u) => u.id === b.unit_rumah_id));
    need(bill, 'Tagihan tidak ditemukan.');
    need(bill.status === 'belum_bayar', 'Tagihan ini sudah dibayar.');
    const payment = { id: newId('bayar'), status: 'menunggu_verifikasi', amount: body.nominal ?? bill.periode.nominal, created_at: now() };
    bill.pembayaran.push(payment);
    bill.status = 'menunggu_verifikasi';
    return ok({ id: payment.id, status: bill.status });
  },
  'POST /api/saran-keluhan': (req, body) => {
    const { c, user } = userOf(req);
    need((body.judul || '').length >= 3 && (body.isi || '').length >= 10, 'Judul atau isi terlalu pendek.');
    c.pengaduan.push({ id: newId('aduan'), userId: user.id, category: body.kategori || 'keluhan', title: body.judul, content: body.isi,
      isAnonymous: !!body.is_anonym, status: 'baru', createdAt: now(), senderName: body.is_anonym ? null : user.nama, phone: body.no_wa ?? null });
    return { success: true, message: 'Terima kasih, laporan Anda sudah kami terima.' };
  },
  'GET /api/saran-keluhan/mine': (req) => { const { c, user } = userOf(req); return ok(c.pengaduan.filter((p) => p.userId === user.id)); },
};

// Redirects: the magic-link verify link and the Google sign-in stand-in.
function redirect(res, location) { res.writeHead(302, { Location: location }); res.end(); }
function withQuery(base, params) { const u = new URL(base); Object.entries(params).forEach(([k, v]) => u.searchParams.set(k, v)); return u.toString(); }

const server = http.createServer((req, res) => {
  let raw = '';
  req.on('data', (chunk) => { raw += chunk; });
  req.on('end', () => {
    const url = new URL(req.url, `http://${req.headers.host}`);
    try {
      if (req.method === 'GET' && url.pathname === '/api/auth/magic-link/verify') {
        const c = communities[url.searchParams.get('tenant')];
        const entry = c && c.magicCodes[url.searchParams.get('code')];
        if (!entry) return redirect(res, 'telnovio://auth?error=' + encodeURIComponent('Tautan login tidak valid atau sudah dipakai.'));
        delete c.magicCodes[url.searchParams.get('code')];
        return redirect(res, 'telnovio://auth?token=' + signToken(c.users.find((u) => u.id === entry.userId), c.tenant.slug));
      }
      if (req.method === 'GET' && url.pathname === '/api/auth/google') {
        const c = communityNamed(url.searchParams.get('tenant'));
        return redirect(res, withQuery(url.searchParams.get('return_to') || 'telnovio://auth', { token: signToken(c.users[0], c.tenant.slug) }));
      }
      const tenantMatch = url.pathname.match(/^\/api\/tenants\/([^/]+)$/);
      let result;
      if (req.method === 'GET' && tenantMatch) {
        result = ok(communityNamed(decodeURIComponent(tenantMatch[1])).tenant);
      } else {
        const handler = routes[`${req.method} ${url.pathname}`];
        if (!handler) throw new HttpError(404, 'Alamat tidak dikenal.');
        let body = {};
        try { body = raw ? JSON.parse(raw) : {}; } catch (e) { throw new HttpError(400, 'JSON tidak valid.'); }
        result = handler(req, body, url);
      }
      res.writeHead(200, { 'Content-Type': 'application/json' });
      res.end(JSON.stringify(result));
    } catch (e) {
      const code = e instanceof HttpError ? e.code : 500;
      res.writeHead(code, { 'Content-Type': 'text/plain; charset=utf-8' });
      res.end(e instanceof HttpError ? e.message : 'Kesalahan server.');
      if (code === 500) console.error(e);
    }
    console.log(`${req.method} ${req.url} [${req.headers['x-tenant-slug'] || '-'}] -> ${res.statusCode}`);
  });
});

// A resident's token, for trying the sign-in deep link: GET /stand-in/token?email=...
routes['GET /stand-in/token'] = (req, body, url) => {
  for (const c of Object.values(communities)) {
    const user = c.users.find((u) => u.email === url.searchParams.get('email'));
    if (user) return { token: signToken(user, c.tenant.slug) };
  }
  throw new HttpError(404, 'Warga tidak ditemukan.');
};
server.listen(port, '127.0.0.1', () => console.log(`TelnoVio API stand-in on http://127.0.0.1:${port}/`));
