create table tmuser (
	id int identity(1,1) primary key,
	userName nvarchar(100),
	fullname nvarchar(100),
	password nvarchar(100),
	emailAddress nvarchar(100),
	mobilNo nvarchar(50),
	voided int not null default 0,
	active int not null default 1
);
